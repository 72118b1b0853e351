/*
 * Wraps Android's VideoView in a FrameLayout with an inflated controller on top, and routes its
 * buttons, seek bar and player events to one VideoViewCallBack. openVideo shows the opening text,
 * turns the header lines into a map and hands the URI to VideoView. The prepared listener then
 * sets looping, sizes the seek bar to the duration in milliseconds, hides the flag and starts
 * playback. start and pause keep the play button text and the callback in step, and the info
 * listener shows loadingText while the player buffers. The loop flag and both texts are read
 * later, so set them before openVideo for them to apply to that video.
 */
package com.alvotix.videoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvotix.R;
import com.alvotix.utils.MediaData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The video player view: Android's VideoView under a controller with a title, back, play/pause,
 * seek bar, lock and download ("tp") buttons.
 */
public class EasyVideoView extends FrameLayout {
    public View controller_bottom_tp;
    public View controller_lock;
    private final VideoView videoView;
    private final TextView title;
    private final TextView bufferingFlag;
    private final TextView playButton;
    private final SeekBar seekBar;
    private VideoViewCallBack callBack;
    private String openingText = "";
    private String loadingText = "";
    private boolean loop = false;
    private boolean locked = false;

    public EasyVideoView(Context context) {
        this(context, null);
    }

    public EasyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The VideoView is added before the controller is inflated, so the controller's views draw
        // above the video, because FrameLayout draws later children on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        // attachToRoot true adds the layout's views to this FrameLayout, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.mz_controller, this, true);
        title = findViewById(R.id.controller_top_title);
        bufferingFlag = findViewById(R.id.buffering_flag);
        playButton = findViewById(R.id.controller_bottom_play);
        seekBar = findViewById(R.id.controller_bottom_seekbar);
        controller_bottom_tp = findViewById(R.id.controller_bottom_tp);
        controller_lock = findViewById(R.id.controller_lock);
        findViewById(R.id.controller_top_back).setOnClickListener(v -> {
            if (callBack != null) callBack.onNormalBackClick();
        });
        // The toggle follows the player's real state from isPlaying, not the button text, so the
        // two cannot drift apart on a tap.
        playButton.setOnClickListener(v -> {
            if (isPlaying()) pause();
            else start();
        });
        // Each tap flips the flag. The bottom bar becomes INVISIBLE rather than GONE, so it keeps
        // its space in the layout while hidden.
        controller_lock.setOnClickListener(v -> {
            locked = !locked;
            ((TextView) controller_lock).setText(locked ? "解锁" : "锁定");
            findViewById(R.id.controller_bottom).setVisibility(locked ? INVISIBLE : VISIBLE);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek. Progress is in milliseconds because the prepared
                // listener sets max from getDuration.
                if (fromUser) videoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // setLooping is applied to the MediaPlayer given here, using the value of loop at prepare
        // time. Calling setPlayModel after this point does not change the current video.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(loop);
            seekBar.setMax(videoView.getDuration());
            bufferingFlag.setVisibility(GONE);
            // isOfflineCache is always reported as false from this view.
            if (callBack != null) callBack.onPrepared(false);
            start();
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) showFlag(loadingText);
            else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) bufferingFlag.setVisibility(GONE);
            // Returning false tells MediaPlayer that this listener did not fully handle the info
            // event.
            return false;
        });
        videoView.setOnCompletionListener(mp -> {
            // The button goes back to the play text, but onPaused is not called on completion; the
            // callback gets onCompletion with the loop flag instead.
            setPlayText(false);
            if (callBack != null) callBack.onCompletion(loop);
        });
    }

    public void setCallBack(VideoViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Which gestures are on (bit flags); the controller here only uses taps. */
    public void setEventEnable(int flags) {
    }

    public void addAspectRatio(int index, String[] names) {
    }

    public void addSpeed(int index, String[] names) {
    }

    public void addToggleFloat(int index) {
    }

    /** The decoder core; Android's MediaPlayer is the only one here. */
    public void setCore(int core) {
    }

    public void setOpeningText(String text) {
        openingText = text;
    }

    public void setLoadingText(String text) {
        loadingText = text;
    }

    /** Shows (true) or hides a part of the controller: 1 the top bar, 3 the battery and time. */
    public void setViewState(int part, boolean show) {
        // Part 1 maps to controller_top and part 3 to controller_top_battery. Any other value maps
        // to 0, which leaves view null, so the call does nothing.
        int id = part == 1 ? R.id.controller_top : part == 3 ? R.id.controller_top_battery : 0;
        View view = id == 0 ? null : findViewById(id);
        if (view != null) view.setVisibility(show ? VISIBLE : GONE);
    }

    /** 1 plays once; any other model loops. */
    public void setPlayModel(int model) {
        // For example, model 1 sets loop to false, while 0 or 2 set it to true.
        loop = model != 1;
    }

    public void setScreenState(int state) {
    }

    public void openVideo(MediaData data) {
        title.setText(data.title);
        showFlag(openingText);
        if (callBack != null) callBack.onPreparing();
        Map<String, String> headers = new HashMap<>();
        for (String line : data.headers.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        // A path that starts with "/" is treated as a local file and turned into a file URI.
        // Everything else is parsed as given.
        Uri uri = data.url.startsWith("/") ? Uri.fromFile(new File(data.url)) : Uri.parse(data.url);
        if (headers.isEmpty()) videoView.setVideoURI(uri);
        else videoView.setVideoURI(uri, headers);
    }

    private void showFlag(String text) {
        bufferingFlag.setText(text);
        // An empty text hides the flag, so leaving the opening or loading text at its default ""
        // shows nothing.
        bufferingFlag.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(long position) {
        // VideoView takes an int number of milliseconds, so the long value is narrowed. Values
        // beyond the int range wrap around.
        videoView.seekTo((int) position);
    }

    public void start() {
        videoView.start();
        setPlayText(true);
        if (callBack != null) callBack.onPlaying();
    }

    public void pause() {
        videoView.pause();
        setPlayText(false);
        if (callBack != null) callBack.onPaused();
    }

    private void setPlayText(boolean playing) {
        playButton.setText(playing ? "暂停" : "播放");
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
