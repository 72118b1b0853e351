package com.GallaRa;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import waruanapp.Loader;
import waruanapp.hidden.NativeInit;

/**
 * All work is native, bound in the static block before any instance method can be called.
 */
class SharedPreferencesManager {
    private final Context context;

    static {
        // Bind the native implementations, then run the native class initializer
        Loader.registerNativesForClass(1, SharedPreferencesManager.class);
        NativeInit.special_clinit_1_40(SharedPreferencesManager.class);
    }

    public SharedPreferencesManager(Context context) {
        // The context is stored as given, with no null check.
        this.context = context;
    }

    public native void putValueInEditor(SharedPreferences.Editor editor, String str, Object obj);

    private native Object getValueFromSharedPreferences(SharedPreferences sharedPreferences, String str, Object obj);

    public native void updateOnlyChangedPreferences(String str, Map<String, Object> map);
}
