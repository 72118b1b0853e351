package com.garrodex.lemonmusic.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.service.MusicService;
import com.garrodex.lemonmusic.ui.activity.eq.EqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/** Job 52: the equalizer screen, its settings kept and put on the session when the service starts. */
@Config(shadows = EqTest.DeviceEqualizer.class)
public class EqTest extends MiscTestCase {

    /** Robolectric's equalizer with a device's level range (±15 dB) and band centres. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            switch (p.getInt(0)) {
                case 1: // PARAM_LEVEL_RANGE
                    value.putShort((short) -1500).putShort((short) 1500);
                    return Optional.of((ByteBuffer) value.rewind());
                case 3: // PARAM_CENTER_FREQ (milliHertz)
                    value.putInt(60_000 << (2 * p.getInt(4)));
                    return Optional.of((ByteBuffer) value.rewind());
                default:
                    return super.getDefaultParameter(parameter);
            }
        }
    }

    private static List<Equalizer> enabledEqualizers() {
        return ShadowAudioEffect.getAudioEffects().stream().filter(e -> e instanceof Equalizer && e.getEnabled())
                .map(e -> (Equalizer) e).collect(Collectors.toList());
    }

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
        SwitchCompat enable = eq.findViewById(R.id.eqSwitch);
        enable.performClick();
        SeekBar band0 = eq.findViewById(R.id.eqFrame).findViewById(R.id.eqBandLevel);
        drag(band0, 2100); // +6 dB
        assertEquals(List.of("+6.0 dB"), List.of(((android.widget.TextView) eq.findViewById(R.id.eqBandValue)).getText().toString()));
        eq.finish();

        Robolectric.buildService(MusicService.class).create();
        List<Equalizer> on = enabledEqualizers();
        assertEquals(1, on.size());
        assertEquals(600, on.get(0).getBandLevel((short) 0));
        assertEquals(0, on.get(0).getBandLevel((short) 1));

        EqActivity again = launch(EqActivity.class);
        assertTrue(((SwitchCompat) again.findViewById(R.id.eqSwitch)).isChecked());
        assertEquals(2100, ((SeekBar) again.findViewById(R.id.eqBandLevel)).getProgress());
    }

    @Test
    public void switchedOffTheSessionHasNoEqualizer() {
        EqActivity eq = launch(EqActivity.class);
        SwitchCompat enable = eq.findViewById(R.id.eqSwitch);
        enable.performClick();
        assertEquals(1, enabledEqualizers().size());
        enable.performClick();
        assertTrue(enabledEqualizers().isEmpty());

        Robolectric.buildService(MusicService.class).create();
        assertTrue(enabledEqualizers().isEmpty());
    }
}
