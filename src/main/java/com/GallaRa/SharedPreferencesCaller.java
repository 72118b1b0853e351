package com.GallaRa;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;


/**
 * All behaviour is native. The static block must bind and initialize before any method runs, so
 * the first use of the class triggers it.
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
