/*
 * Builds the equalizer screen at runtime around a private Equalizer on the player's session.
 * onCreate reads the session id and saved settings. initBands adds one row per band and
 * initPresets fills the spinner, and a RuntimeException in either closes the screen. Each seek bar
 * holds its level shifted by the band minimum, so progress + min is the millibel value written to
 * preferences. Every edit goes to preferences and the static fields, then apply passes the session
 * id to EqualizerFragment.initEq. The local Equalizer supplies ranges, frequencies and preset
 * levels and is released in onDestroy.
 */
package com.garrodex.lemonmusic.ui.activity.eq;

import static com.garrodex.lemonmusic.ext.DimensKt.getDp;

import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bullhead.equalizer.EqualizerFragment;
import com.bullhead.equalizer.SettingUtils;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.service.MusicPlayerEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The equalizer of the player's audio session: on/off, a preset list and one slider per band.
 * Settings go to the equalizer preferences ("isEqualizerEnabled", "eqPreset", "eqBand&lt;i&gt;" in
 * millibels); {@link EqualizerFragment#initEq} applies them now and whenever the service starts.
 */
public class EqActivity extends AppCompatActivity {
    /**
     * Preference keys. Band keys get the band index appended, e.g. BAND + 2 gives "eqBand2".
     */
    private static final String ENABLED = "isEqualizerEnabled";
    private static final String PRESET = "eqPreset";
    private static final String BAND = "eqBand";

    /** The saved settings, as loadEqualizerSettings read them last; presetPos -1 = own levels. */
    private static boolean isEqualizerEnabled;
    /**
     * The spinner position is always presetPos + 1, since position 0 is the extra custom entry
     * ahead of the device presets.
     */
    private static int presetPos = -1;

    /**
     * Created with priority 0 on sessionId. It stays null if construction threw, which onDestroy
     * checks.
     */
    private Equalizer equalizer;
    private int sessionId;
    /**
     * Filled in band order, so index i in bars and values is band i. showLevel and the preset
     * listener rely on that.
     */
    private final List<SeekBar> bars = new ArrayList<>();
    private final List<TextView> values = new ArrayList<>();
    private Spinner presets;

    /**
     * Static, so it needs no activity instance. Missing keys give disabled and custom (-1).
     */
    public static void loadEqualizerSettings() {
        SharedPreferences preferences = SettingUtils.getPreferences(App.getContext());
        isEqualizerEnabled = preferences.getBoolean(ENABLED, false);
        presetPos = preferences.getInt(PRESET, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("均衡器");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.main_bg_color2));
        }
        MusicPlayerEngine engine = MusicBinder.getInstance().getEngine();
        // With no engine, sessionId is -1; the same value is later passed to initEq.
        sessionId = engine == null ? -1 : engine.getAudioSessionId();
        // Must run before initPresets reads presetPos and before the switch reads
        // isEqualizerEnabled.
        loadEqualizerSettings();
        try {
            // A RuntimeException from creating the effect or from reading its bands or presets
            // ends the screen before the switch is wired.
            equalizer = new Equalizer(0, sessionId);
            initBands();
            initPresets();
        } catch (RuntimeException e) {
            // No session yet, or an effect that cannot report its bands.
            Toast.makeText(this, "当前设备不支持均衡器", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        SwitchCompat enable = findViewById(R.id.switch1);
        enable.setChecked(isEqualizerEnabled);
        // Runs after the try, so bars and presets exist. Disabled controls still show the saved
        // levels but block edits.
        setBandsEnabled(isEqualizerEnabled);
        // A toggle is saved and applied at once, whereas band drags apply only on release.
        enable.setOnCheckedChangeListener((button, isChecked) -> {
            isEqualizerEnabled = isChecked;
            SettingUtils.getPreferences(this).edit().putBoolean(ENABLED, isChecked).apply();
            setBandsEnabled(isChecked);
            apply();
        });
    }

    private void initBands() {
        SharedPreferences preferences = SettingUtils.getPreferences(this);
        // Range in millibels. For example, [-1500, 1500] gives a bar max of 3000, and a flat 0
        // level sits at progress 1500.
        short min = equalizer.getBandLevelRange()[0];
        short max = equalizer.getBandLevelRange()[1];
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((FrameLayout) findViewById(R.id.eqFrame)).addView(list);
        int textColor = ContextCompat.getColor(this, R.color.textColor_deep);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // getCenterFreq returns millihertz, so this gives Hz. For example, 3600000 becomes
            // 3600 Hz, shown as "3 kHz" because the second division is integer.
            int hz = equalizer.getCenterFreq(band) / 1000;
            TextView freq = new TextView(this);
            freq.setTextColor(textColor);
            freq.setText(hz >= 1000 ? hz / 1000 + " kHz" : hz + " Hz");
            row.addView(freq, new LinearLayout.LayoutParams(getDp(72), LinearLayout.LayoutParams.WRAP_CONTENT));
            SeekBar bar = new SeekBar(this);
            row.addView(bar, new LinearLayout.LayoutParams(0, getDp(48), 1));
            TextView value = new TextView(this);
            value.setTextColor(textColor);
            value.setGravity(Gravity.END);
            row.addView(value, new LinearLayout.LayoutParams(getDp(72), LinearLayout.LayoutParams.WRAP_CONTENT));
            bar.setMax(max - min);
            // A saved level takes precedence over the effect's current one. Subtracting min shifts
            // it into the bar's 0..max-min range.
            bar.setProgress(preferences.getInt(BAND + band, equalizer.getBandLevel(band)) - min);
            final short b = band;
            // Attached after setProgress, so the initial progress does not call showLevel before
            // this bar is in bars.
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    showLevel(b);
                    // Changes made in code, such as a preset filling the bars, only refresh the
                    // label; the preset listener has already saved those levels.
                    if (!fromUser) return;
                    SettingUtils.getPreferences(EqActivity.this).edit().putInt(BAND + b, progress + min).apply();
                    // A manual edit moves the spinner to the custom entry. Its listener then
                    // stores preset -1 and applies.
                    presets.setSelection(0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The settings are applied once on release, not on every progress step.
                    apply();
                }
            });
            bars.add(bar);
            values.add(value);
            list.addView(row);
            showLevel(band);
        }
    }

    private void initPresets() {
        List<String> names = new ArrayList<>();
        // Device preset i lands at position i + 1 behind this entry.
        names.add("自定义");
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) names.add(equalizer.getPresetName(i));
        presets = findViewById(R.id.spinner);
        presets.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        presets.setSelection(presetPos + 1);
        presets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also reports the initial selection after layout, and band drags call
                // setSelection(0). This guard skips both when the position already matches
                // presetPos.
                if (position - 1 == presetPos) return;
                presetPos = position - 1;
                SharedPreferences.Editor editor = SettingUtils.getPreferences(EqActivity.this).edit().putInt(PRESET, presetPos);
                if (presetPos >= 0) {
                    // Switching the local effect to the preset lets its band levels be read back,
                    // saved and shown. Choosing custom (-1) keeps the saved levels.
                    equalizer.usePreset((short) presetPos);
                    short min = equalizer.getBandLevelRange()[0];
                    // Iterates over bars.size(), which equals the band count because initBands
                    // adds one bar per band.
                    for (short band = 0; band < bars.size(); band++) {
                        short level = equalizer.getBandLevel(band);
                        editor.putInt(BAND + band, level);
                        bars.get(band).setProgress(level - min);
                    }
                }
                editor.apply();
                apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showLevel(int band) {
        // Converts progress back to millibels and prints dB with a sign. For example, progress
        // 1800 with min -1500 gives 300, shown as "+3.0 dB".
        int level = bars.get(band).getProgress() + equalizer.getBandLevelRange()[0];
        values.get(band).setText(String.format(Locale.ROOT, "%+.1f dB", level / 100f));
    }

    private void setBandsEnabled(boolean enabled) {
        presets.setEnabled(enabled);
        for (SeekBar bar : bars) bar.setEnabled(enabled);
    }

    /** Puts the saved settings on the player's session (or takes the equalizer off). */
    private void apply() {
        // Callers write with editor.apply(), which updates the in-memory preferences at once, so
        // initEq reads the new values before the disk write finishes.
        EqualizerFragment.initEq(this, sessionId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only this screen's instance; the null check covers a constructor that threw.
        if (equalizer != null) equalizer.release();
    }
}
