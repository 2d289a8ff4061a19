// Stands in for LitePal's org.litepal.LitePal (LitePal is not served by any registry): the static finders, on Android's SQLite.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class LitePal {

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalSupport.query(modelClass, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalSupport.delete(modelClass, conditions);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
