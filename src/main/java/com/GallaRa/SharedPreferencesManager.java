package com.GallaRa;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;


/**
 * All work is native. Binding it needs the native loader and library, which the project does not
 * have, so no instance method may be called.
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
