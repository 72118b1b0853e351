/*
 * Runs SettingsActivity through a kept controller and clicks its rows in turn, checking the intent
 * started or the state changed after each click. The battery switch and the battery row start the
 * two battery-optimization settings actions. The equalizer row opens EqActivity, and the contact
 * row copies an address to the clipboard. The controller lets the test stop and restart the screen
 * so the equalizer label is read again.
 */
package com.garrodex.lemonmusic.misc;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.ui.activity.SettingsActivity;
import com.garrodex.lemonmusic.ui.activity.eq.EqActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

/** Job 51: the settings rows; job 54: copying the contact address. */
public class SettingsTest extends MiscTestCase {

    @Test
    public void rowsOpenTheSystemSettingsTheEqualizerAndCopyTheAddress() {
        // The controller is kept so that the screen can later be put through pause, stop, restart
        // and resume.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        TextView eqValue = settings.findViewById(R.id.tv_eq_value);
        // The equalizer label starts on the off text while the stored flag is unset.
        assertEquals("关闭", eqValue.getText().toString());

        settings.findViewById(R.id.switch_sp).performClick();
        Intent ask = nextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        // The request action needs the app's own package as a package: URI in the data.
        assertEquals("package:" + app.getPackageName(), ask.getDataString());

        click(settings.getWindow().getDecorView(), "后台播放");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStartedActivity().getAction());

        click(settings.getWindow().getDecorView(), "均衡器");
        assertEquals(EqActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The flag is written straight to the equalizer library's preferences. The label only
        // shows the new value after the screen has gone through restart and resume.
        com.bullhead.equalizer.SettingUtils.getPreferences(app).edit().putBoolean("isEqualizerEnabled", true).apply();
        controller.pause().stop().restart().start().resume();
        assertEquals("开启", eqValue.getText().toString());

        click(settings.getWindow().getDecorView(), "侵权联系");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
