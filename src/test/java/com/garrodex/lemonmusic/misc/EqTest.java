/*
 * Checks that the equalizer screen's switch and band levels are stored and applied again when
 * MusicService is created. It uses a shadow Equalizer that reports a device-like level range and
 * band centres and records which equalizers are enabled. EqActivity is driven through its switch
 * and SeekBars, and drag sets a bar's progress and then calls its listener as a touch would.
 * enabled is static and shared by every equalizer made during a test, so it is cleared before each
 * test. The tests read it to count the equalizers still on after the screen and the service have
 * run.
 */
package com.garrodex.lemonmusic.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.Equalizer;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.service.MusicService;
import com.garrodex.lemonmusic.ui.activity.eq.EqActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Job 52: the equalizer screen, its settings kept and put on the session when the service starts. */
@Config(shadows = EqTest.DeviceEqualizer.class)
public class EqTest extends MiscTestCase {

    /**
     * Robolectric's equalizer with a device's level range (±15 dB), band centres and a list of the
     * ones switched on (ShadowAudioEffect lists none at sdk 35).
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Real equalizers that are currently enabled, in the order they were switched on; each
         * appears at most once because enabling first removes it.
         */
        static final List<Equalizer> enabled = new ArrayList<>();
        @RealObject
        private Equalizer equalizer;

        @Override
        protected int native_setEnabled(boolean on) {
            enabled.remove(equalizer);
            if (on) enabled.add(equalizer);
            return super.native_setEnabled(on);
        }

        @Override
        protected void native_release() {
            // A released equalizer is dropped from the list so it is no longer counted as on.
            enabled.remove(equalizer);
            super.native_release();
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // duplicate() leaves the caller's buffer position alone. The absolute getInt calls
            // read the parameter id at offset 0 and, for per-band queries, the band index at
            // offset 4.
            ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            switch (p.getInt(0)) {
                case 1: // PARAM_LEVEL_RANGE
                    // Two shorts, the minimum and then the maximum in millibels, fill the
                    // four-byte value.
                    value.putShort((short) -1500).putShort((short) 1500);
                    return Optional.of((ByteBuffer) value.rewind());
                case 2: // PARAM_BAND_LEVEL: flat until set
                    // Two zero bytes read as a level of 0 mB for any band that has not been set.
                    return Optional.of(ByteBuffer.allocate(2));
                case 3: // PARAM_CENTER_FREQ (milliHertz)
                    // Each band's centre is four times the one before: band 0 gives 60000 << 0 =
                    // 60000 mHz, band 1 gives 60000 << 2 = 240000, band 2 gives 60000 << 4 =
                    // 960000.
                    value.putInt(60_000 << (2 * p.getInt(4)));
                    return Optional.of((ByteBuffer) value.rewind());
                default:
                    // Any other parameter falls back to the base shadow's default.
                    return super.getDefaultParameter(parameter);
            }
        }
    }

    @Before
    public void noEqualizerOn() {
        // The list is static, so without clearing it the equalizers of an earlier test would be
        // counted.
        DeviceEqualizer.enabled.clear();
    }

    private static List<Equalizer> enabledEqualizers() {
        return DeviceEqualizer.enabled;
    }

    private static LinearLayout row(EqActivity eq, int band) {
        // Band rows are children of the first child of R.id.eqFrame, one per band; in each row,
        // child 1 is the SeekBar and child 2 the level label.
        ViewGroup list = (ViewGroup) ((ViewGroup) eq.findViewById(R.id.eqFrame)).getChildAt(0);
        return (LinearLayout) list.getChildAt(band);
    }

    private static SeekBar band(EqActivity eq, int band) {
        return (SeekBar) row(eq, band).getChildAt(1);
    }

    /**
     * setProgress alone does not report a change from the user, so the listener is called by hand
     * with fromUser true. Stop-tracking is called after the change, in the same order a real drag
     * gives.
     */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // The listener reacts as to the user's finger.
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    @Test
    public void bandChangeIsKeptAndAppliedWhenTheServiceStarts() {
        EqActivity eq = launch(EqActivity.class);
        SwitchCompat enable = eq.findViewById(R.id.switch1);
        enable.performClick();
        // With progress counted from the -1500 mB minimum, 2100 maps to 2100 - 1500 = 600 mB. That
        // is the +6.0 dB in the label and the 600 read from the service's equalizer below.
        drag(band(eq, 0), 2100); // +6 dB
        assertEquals("+6.0 dB", ((TextView) row(eq, 0).getChildAt(2)).getText().toString());
        eq.finish();

        // A freshly created service must switch on exactly one equalizer, with band 0 at 600 mB
        // and band 1 still flat.
        Robolectric.buildService(MusicService.class).create();
        List<Equalizer> on = enabledEqualizers();
        assertEquals(1, on.size());
        assertEquals(600, on.get(0).getBandLevel((short) 0));
        assertEquals(0, on.get(0).getBandLevel((short) 1));

        // Reopening the screen checks that both the switch state and the band position come back
        // from storage.
        EqActivity again = launch(EqActivity.class);
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch1)).isChecked());
        assertEquals(2100, band(again, 0).getProgress());
    }

    @Test
    public void switchedOffTheSessionHasNoEqualizer() {
        EqActivity eq = launch(EqActivity.class);
        SwitchCompat enable = eq.findViewById(R.id.switch1);
        // Each click toggles the screen's equalizer: after the first exactly one is on, and after
        // the second none is. The service created afterwards must not switch one on either.
        enable.performClick();
        assertEquals(1, enabledEqualizers().size());
        enable.performClick();
        assertTrue(enabledEqualizers().isEmpty());

        Robolectric.buildService(MusicService.class).create();
        assertTrue(enabledEqualizers().isEmpty());
    }
}
