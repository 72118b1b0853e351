package com.GallaRa;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;


/**
 * All behaviour is native. Binding it needs the native loader and library, which the project
 * does not have, so nothing here may be called.
 */
public class SharedPreferencesCaller {

    private static native void markAppNotFirstRunForPreferenceFile(Context context, String str);

    private static native List<Map<String, Object>> createDataList();

    private static native SharedPreferences getSharedPreferencesForFileName(Context context, String str);

    private static native boolean isAppFirstRunForPreferenceFile(Context context, String str);

    /**
     * Only this method is reachable from outside the class.
     */
    public static native void updateSharedPreferences(Context context);
}
