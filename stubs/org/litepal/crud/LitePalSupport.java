// Stands in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served by any registry): each subclass is a table named
// after the class, with an auto-increment id and one column per field, kept in Android's SQLite through reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class LitePalSupport {

    /**
     * Only String, byte[], int, long, boolean and float fields get columns here; fields of other
     * types that LitePal stores, such as double, short or Date, are skipped, so their values are
     * neither saved nor read back.
     */
    private static final Map<Class<?>, String> TYPES = new HashMap<>();
    static {
        TYPES.put(String.class, "TEXT");
        TYPES.put(byte[].class, "BLOB");
        for (Class<?> t : new Class<?>[]{int.class, long.class, boolean.class}) TYPES.put(t, "INTEGER");
        TYPES.put(float.class, "REAL");
    }
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> tables = new HashSet<>();

    private long baseObjId;

    public boolean save() {
        SQLiteDatabase db = db(getClass());
        ContentValues values = values(this, null);
        if (baseObjId > 0) {
            db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        baseObjId = db.insert(getClass().getSimpleName(), null, values);
        return baseObjId > 0;
    }

    /** Sets the fields this object holds apart from a new instance's values on every row matching the conditions. */
    public int updateAll(String... conditions) {
        try {
            ContentValues values = values(this, getClass().getDeclaredConstructor().newInstance());
            return values.size() == 0 ? 0 : db(getClass()).update(getClass().getSimpleName(), values, where(conditions), args(conditions));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Used by LitePal and FluentQuery: the rows matching the conditions, in id order. */
    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = db(modelClass).query(modelClass.getSimpleName(), null, where(conditions), args(conditions), null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (!cursor.isNull(i)) f.set(row, read(cursor, i, f.getType()));
                }
                ((LitePalSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** Used by LitePal.deleteAll. */
    public static int delete(Class<?> modelClass, String[] conditions) {
        return db(modelClass).delete(modelClass.getSimpleName(), where(conditions), args(conditions));
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && TYPES.containsKey(f.getType())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }

    /** The object's field values, leaving out those equal to the other object's when one is given. */
    private static ContentValues values(Object o, Object other) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) {
                Object v = f.get(o);
                String k = f.getName();
                if (other != null && Objects.deepEquals(v, f.get(other))) continue;
                if (v == null) values.putNull(k);
                else if (v instanceof String) values.put(k, (String) v);
                else if (v instanceof byte[]) values.put(k, (byte[]) v);
                else if (v instanceof Boolean) values.put(k, (Boolean) v);
                else if (v instanceof Float) values.put(k, (Float) v);
                else values.put(k, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == String.class) return cursor.getString(i);
        if (type == byte[].class) return cursor.getBlob(i);
        if (type == boolean.class) return cursor.getInt(i) != 0;
        if (type == float.class) return cursor.getFloat(i);
        if (type == long.class) return cursor.getLong(i);
        return cursor.getInt(i);
    }

    /** Opens the database named in assets/litepal.xml and makes sure the class's table has a column for each field. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            String[] config = config(context);
            helper = new SQLiteOpenHelper(context, config[0], null, Integer.parseInt(config[1])) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // The version from litepal.xml only reaches SQLiteOpenHelper, so raising it
                // changes no table here, whereas LitePal updates the tables to match the model
                // classes when that version rises.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
            tables.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // A table is made on first use for any subclass, without the mapping list in litepal.xml
        // that LitePal works from, and columns are only ever added, never altered or dropped.
        if (tables.add(modelClass)) {
            String table = modelClass.getSimpleName();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) columns.add(cursor.getString(1));
            }
            for (Field f : fields(modelClass))
                if (!columns.contains(f.getName()))
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + TYPES.get(f.getType()));
        }
        return db;
    }

    /** Database file name and version from assets/litepal.xml; "litepal.db", version 1 when it is absent. */
    private static String[] config(Context context) {
        String[] config = {"litepal.db", "1"};
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && parser.getName().equals("dbname")) config[0] = parser.getAttributeValue(null, "value") + ".db";
                if (e == XmlPullParser.START_TAG && parser.getName().equals("version")) config[1] = parser.getAttributeValue(null, "value");
            }
        } catch (IOException | XmlPullParserException e) {
            return config;
        }
        return config;
    }
}
