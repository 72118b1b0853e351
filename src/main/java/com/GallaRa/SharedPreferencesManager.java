package com.GallaRa;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;


/**
 * All work is native, bound in the static block before any instance method can be called.
 */
class SharedPreferencesManager {
    private final Context context;

    public SharedPreferencesManager(Context context) {
        // The context is stored as given, with no null check.
        this.context = context;
    }

    public native void putValueInEditor(SharedPreferences.Editor editor, String str, Object obj);

    private native Object getValueFromSharedPreferences(SharedPreferences sharedPreferences, String str, Object obj);

    public native void updateOnlyChangedPreferences(String str, Map<String, Object> map);
}
