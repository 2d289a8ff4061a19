// Stands in for the maker's remote config com.bafenyi.zh.bafenyilib.config.BFYConfig (private library): the values come from a
// plain UTF-8 key=value file, at system property "stubs.config" (default stubs/remote-config.properties); missing -> caller default.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

public class BFYConfig {
    public static Application app;
    private static String versionCode;

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName, String versionCode, String channel, Application app) {
        BFYConfig.app = app;
        BFYConfig.versionCode = versionCode;
    }

    public static String getOtherParamsForKey(String key, String def) {
        Properties params = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(System.getProperty("stubs.config", "stubs/remote-config.properties")), StandardCharsets.UTF_8)) {
            params.load(reader);
        } catch (IOException e) {
            return def;
        }
        return params.getProperty(key, def);
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /**
     * The more-app pictures (comma-separated URLs), or null when the data file has none.
     */
    public static ArrayList<String> getMoreAppPics() {
        String pics = getOtherParamsForKey("moreAppPics", null);
        return pics == null ? null : new ArrayList<>(Arrays.asList(pics.split(",")));
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", getAppVersionCode());
    }

    public static String getAppVersionCode() {
        return versionCode;
    }
}
