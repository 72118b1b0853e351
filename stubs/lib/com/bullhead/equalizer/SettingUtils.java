// Stand-in for the AndroidEqualizer library (not served by any registry): only the members this app calls.
package com.bullhead.equalizer;

import android.content.Context;
import android.content.SharedPreferences;

/** The equalizer settings: "isEqualizerEnabled" (boolean) and "eqBand<i>" (band level in millibels, int). */
public class SettingUtils {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("equalizer", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSetting(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }
}
