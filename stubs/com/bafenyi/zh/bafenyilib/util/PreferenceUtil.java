// Stands in for the maker's preference helper com.bafenyi.zh.bafenyilib.util.PreferenceUtil (private library): the app's default SharedPreferences.
package com.bafenyi.zh.bafenyilib.util;

import android.preference.PreferenceManager;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class PreferenceUtil {

    public static void put(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(BFYConfig.app).edit().putBoolean(key, value).apply();
    }
}
