/*
 * Wraps the application's default SharedPreferences, obtained on each call from App.getInstance(),
 * so App must exist before any call. Every reader funnels into one of the four *2 getters and
 * every writer into one of the four savePref overloads. The other methods are aliases, and the
 * static type of the value picks the overload.
 */
package app.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vr9.cv62.tvl.application.App;

/**
 * 使用 Preferences 保存和读取
 */
public class PrefsUtil {

    public static int getInt2(String key, int defaultValue) {
        // Like every getter here, this throws ClassCastException if the key was stored with a
        // different type, such as an int read through getLong2.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return prefs.getInt(key, defaultValue);
    }

    /**
     * The only getter for long values; it pairs with the long setPref that AdGate uses for play
     * timestamps.
     */
    public static long getLong2(String key, long defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return prefs.getLong(key, defaultValue);
    }

    public static String getString2(String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return prefs.getString(key, defaultValue);
    }

    // boolean

    public static boolean getBoolean2(String key, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * The get overloads dispatch on the type of the default value. There is no long variant, so
     * long values must be read with getLong2.
     */
    public static String get(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    /**
     * The argument's static type picks the stored type: setPref(k, 5) stores an int and setPref(k,
     * 5L) stores a long, and the two cannot be read interchangeably.
     */
    public static void setPref(String key, int value) {
        savePref(key, value);
    }

    // long

    public static void setPref(String key, long value) {
        savePref(key, value);
    }

    public static void setPref(String key, String value) {
        savePref(key, value);
    }

    public static void setPref(String key, boolean value) {
        savePref(key, value);
    }

    public static void put(String key, String value) {
        savePref(key, value);
    }

    public static void put(String key, int value) {
        savePref(key, value);
    }

    public static void put(String key, boolean value) {
        savePref(key, value);
    }

    public static void putString(String key, String value) {
        savePref(key, value);
    }

    public static void setPrefString(String key, String value) {
        savePref(key, value);
    }

    public static void putInt(String key, int value) {
        savePref(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        savePref(key, value);
    }

    public static void savePref(String key, int value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();

        editor.putInt(key, value);

        // apply updates the in-memory values at once and writes to disk asynchronously. A
        // following read sees the new value, but a process kill before the write finishes can lose
        // it.
        editor.apply();
    }

    public static void savePref(String key, long value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();

        editor.putLong(key, value);

        editor.apply();
    }

    public static void savePref(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();

        editor.putString(key, value);

        editor.apply();
    }

    public static void savePref(String key, boolean value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();

        editor.putBoolean(key, value);

        editor.apply();
    }
}
