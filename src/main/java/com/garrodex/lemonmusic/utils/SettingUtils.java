/*
 * Typed get and put for the private "setting" preferences file, fetched through App.getContext on
 * every call. Puts use apply, so a following get on this file sees the value at once while the
 * disk write finishes in the background. Reading a key stored under another type throws
 * ClassCastException.
 */
package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrodex.lemonmusic.app.App;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SettingUtils {
    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSetting(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBooleanSetting(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getIntSetting(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putIntSetting(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static String getStringSetting(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putStringSetting(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
