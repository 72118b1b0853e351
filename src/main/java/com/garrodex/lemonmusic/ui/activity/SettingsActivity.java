/*
 * Hosts the settings screen: a switch for background playback via a battery-optimization
 * exemption, a label showing whether the equalizer is on, and click handlers for the battery page,
 * notification permission, copying a contact address and opening an equalizer. onCreate builds the
 * views before initSetting, because initSetting sets the checked state of the switch field
 * assigned in initView. The equalizer label reads the equalizer library's stored
 * "isEqualizerEnabled" flag, which defaults to off.
 */
package com.garrodex.lemonmusic.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bullhead.equalizer.SettingUtils;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.eq.EqActivity;
import com.garrodex.lemonmusic.utils.Utils;

public class SettingsActivity extends AppCompatActivity {

	private SwitchCompat switchCompat; //后台播放（忽略电池优化）开关

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.main_bg_color2));
		//显示返回按钮
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.main_bg_color2));
		}
		initView();
		initSetting();

	}

	/**
	 * Passing true sets the light-status-bar flag, which gives dark icons on a light bar; passing
	 * false clears every system UI flag, including that one.
	 */
	public void setStatusBarTextImgColor(boolean white){
		if(white){
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}else{
			getWindow().getDecorView().setSystemUiVisibility(0);
		}
	}


	private void initView(){
		switchCompat = findViewById(R.id.switch_sp);
		switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only switching on requests the exemption; switching off leaves the system
				// setting as it is.
				if(isChecked){
					Utils.ignoreBatteryOptimization(SettingsActivity.this);
				}

			}
		});

		TextView tv_eq_value = findViewById(R.id.tv_eq_value);
		tv_eq_value.setText(SettingUtils.getBooleanSetting(this,"isEqualizerEnabled",false)?"开启":"关闭");

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The label is re-read on every start, so it reflects a change made in EqActivity once the
		// user comes back.
		TextView tv_eq_value = findViewById(R.id.tv_eq_value);
		tv_eq_value.setText(SettingUtils.getBooleanSetting(this,"isEqualizerEnabled",false)?"开启":"关闭");
	}

	private void initSetting(){
		// Battery optimization exemptions exist only from API 23 on, so older devices always show
		// the switch off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean isChecked = Utils.isIgnoringBatteryOptimizations(this);
			switchCompat.setChecked(isChecked);
		}else {
			switchCompat.setChecked(false);
		}
	}

	public void zhiChi(View view) {

	}

	public void BackgroundAudio(View view) {//后台播放设置
		Utils.openBatteryActivity(this);
	}

	public void qinQuanLianXi(View view) {
		Toast.makeText(this,"已复制邮箱", Toast.LENGTH_SHORT).show();
		Utils.putTextIntoClip(this,"contact@mail.example");
	}

	/**
	 * If EqActivity cannot be started, the system audio effects panel is tried instead.
	 */
	public void goEqActivity(View view) {
		try {
			Intent intent = new Intent(this, EqActivity.class);
			startActivity(intent);
		}catch (Exception e){
			openSystemEq();
		}
	}
	private void openSystemEq() {
		// The panel is bound to the player engine's current audio session, so its effects apply to
		// the music being played; if no panel exists, this is only logged.
		Intent eIntent = createEffectsIntent(MusicBinder.getInstance().getEngine().getAudioSessionId());
		try {
			startActivityForResult(eIntent, 666);
		}catch (ActivityNotFoundException ae){
			Log.d("openSystemEq","Equalizer not found");
		}
	}
	private Intent createEffectsIntent(int id) {
		Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
		intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, id);
		return intent;
	}
	public void openNotificationUsesPermission(View view) {
		Utils.openNotificationUsesPermission();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
