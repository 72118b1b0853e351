// Stand-in for the AndroidEqualizer library (not served by any registry): only the members this app calls.
package com.bullhead.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;

/** Only the static start-up call; the equalizer screen itself is the app's EqActivity. */
public class EqualizerFragment {
    private static Equalizer equalizer;

    /** Applies the saved band levels to the session when the equalizer is switched on in the settings. */
    public static void initEq(Context context, int audioSessionId) {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (context == null || !SettingUtils.getBooleanSetting(context, "isEqualizerEnabled", false)) return;
        equalizer = new Equalizer(0, audioSessionId);
        SharedPreferences preferences = SettingUtils.getPreferences(context);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++)
            if (preferences.contains("eqBand" + band))
                equalizer.setBandLevel(band, (short) preferences.getInt("eqBand" + band, 0));
        equalizer.setEnabled(true);
    }
}
