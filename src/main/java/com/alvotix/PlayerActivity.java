/*
 * Runs full-screen video playback through an EasyVideoView. onCreate reads the url, the title and
 * an optional header map from the launching Intent, configures the view, loads the ijk player
 * libraries and opens the media. playVideo starts this screen with a taskId parsed to a long.
 * onTinyResumeClick relaunches it with the same extras plus the current position as "seek", which
 * onPrepared applies. The back and close callbacks go through stopPlay, which releases the view
 * and returns a non-zero taskId as the result. A static DownloadClickListener receives the title
 * and url when the download control is tapped.
 */
package com.alvotix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvotix.utils.MediaData;
import com.alvotix.videoview.EasyVideoView;
import com.alvotix.videoview.VideoViewCallBack;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerActivity extends Activity implements VideoViewCallBack {
    /**
     * Static, so one listener is shared by every PlayerActivity instance and outlives them; it
     * stays null until setDownloadClickListener is called.
     */
    public static DownloadClickListener downloadClickListener;

    public static void setDownloadClickListener(DownloadClickListener listener) {
        downloadClickListener = listener;
    }

    public interface DownloadClickListener {
        void onDownloadClick(String videoName, String videoSrc);
    }

    EasyVideoView easyVideoView;
    /**
     * Optional request headers from the "header" extra; when it is null, onCreate opens a
     * MediaData without headers.
     */
    HashMap<String, String> header = null;
    String url = "";
    String title = "";
    /**
     * Set only after openVideo returns without throwing; onStart resumes playback only when this
     * is true.
     */
    private boolean isReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mz_video_player);
        getWindow().addFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        easyVideoView = findViewById(R.id.videoView);

        // The fields are read when the control is tapped, so the title and url assigned below are
        // the ones passed, even though they are set after this listener.
        easyVideoView.controller_bottom_tp.setOnClickListener(view -> {
            // 回调接口
            if (downloadClickListener != null)
                downloadClickListener.onDownloadClick(title, url);
        });

        // Unchecked cast, so the extra must be a HashMap of strings. playVideo sends no "header",
        // so header stays null for those launches.
        header = (HashMap<String, String>) getIntent().getSerializableExtra("header");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        easyVideoView.setCallBack(this);
        System.out.println(url);
        System.out.println(title);
        easyVideoView.setEventEnable(1 + 4);
        easyVideoView.addAspectRatio(2, null);
        easyVideoView.addSpeed(0, null);
        easyVideoView.addToggleFloat(0);
        easyVideoView.setCore(0);
        easyVideoView.setOpeningText("正在加载视频");
        easyVideoView.setLoadingText("缓冲中");
        easyVideoView.setViewState(3, false);
        easyVideoView.setViewState(1, true);
        easyVideoView.setPlayModel(1);
        easyVideoView.setScreenState(1);
        // If loading the libraries or openVideo throws, a toast is shown and isReady stays false,
        // so onStart never starts playback; the lock control is still shown.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            if (header == null) {
                easyVideoView.openVideo(new MediaData(title, url, 0));
            } else {
                System.out.println(buildHeader());
                easyVideoView.openVideo(new MediaData(title, url, 0, buildHeader()));
            }
            isReady = true;
        } catch (Exception e) {
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
        easyVideoView.controller_lock.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the entries as "key: value" lines, each ending in a newline; for example {Referer=x}
     * gives "Referer: x\n". Order follows HashMap iteration. Returns an empty string when header
     * is null.
     */
    String buildHeader() {
        if (header != null) {
            StringBuilder builder = new StringBuilder();
            for (String key : header.keySet()) {
                builder.append(key);
                builder.append(": ");
                builder.append(header.get(key));
                builder.append("\n");
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * 播放视频
     *
     * @param context   上下文
     * @param videoName 视频名称
     * @param videoSrc  视频链接
     */
    public static void playVideo(Context context, String videoName, String videoSrc, String taskId) {
        // 准备播放视频
        Intent startVideoPlayActivityIntent = new Intent(context, PlayerActivity.class);

        startVideoPlayActivityIntent.putExtra("title", videoName);
        startVideoPlayActivityIntent.putExtra("url", videoSrc);
        // Stored as a long so that stopPlay can read it with getLongExtra; a non-numeric or null
        // taskId becomes 0, and stopPlay sets no result for 0.
        startVideoPlayActivityIntent.putExtra("taskId", parseTaskId(taskId));
        context.startActivity(startVideoPlayActivityIntent);
    }

    private static long parseTaskId(String taskId) {
        try {
            return Long.parseLong(taskId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @Override
    public void onTinyResumeClick() {
        // Relaunches this activity with the same url, header, title and taskId, plus the current
        // position as "seek", which the new instance's onPrepared applies.
        Intent i = new Intent(easyVideoView.getContext(), PlayerActivity.class);
        i.putExtra("url", url);
        i.putExtra("header", header);
        i.putExtra("title", title);
        i.putExtra("taskId", getIntent().getLongExtra("taskId", 0));
        i.putExtra("seek", easyVideoView.getCurrentPosition());

        // 清除栈顶并以新任务启动
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        easyVideoView.release();
        easyVideoView.getContext().startActivity(i);
    }

    @Override
    public void onTinyCloseClick() {
        stopPlay();
    }

    @Override
    public void onNormalBackClick() {
        stopPlay();
    }

    /**
     * Releases the player, then returns a non-zero taskId to the caller as RESULT_OK data; a
     * taskId of 0, or none at all, sets no result.
     */
    void stopPlay() {
        easyVideoView.release();
        if (getIntent().hasExtra("taskId")) {
            long taskId = getIntent().getLongExtra("taskId", 0);
            if (taskId != 0) {
                Intent intent = new Intent();
                intent.putExtra("taskId", taskId);
                setResult(RESULT_OK, intent);
                Log.d("stopPlay", "taskId: " + taskId);
            }
        }
        // isDestroyed exists only from API 17, so below that level this method releases playback
        // but does not finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (easyVideoView != null) {
            easyVideoView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only after a successful open and only when not already playing, which pairs with
        // the pause in onPause.
        if (easyVideoView != null && isReady) {
            if (!easyVideoView.isPlaying()) {
                easyVideoView.start();
            }
        }
    }

    @Override
    public void onFullBackClick() {
        stopPlay();
    }

    @Override
    public void onFullKeyBackEvent(int keyCode) {
        if (keyCode == 1) {
            stopPlay();
        }
    }

    @Override
    public void onToggleNormal() {

    }

    @Override
    public void onToggleFull() {

    }

    @Override
    public void onToggleFloat() {
        // Finishes without going through stopPlay, so no taskId result is set and the view is not
        // released here.
        finish();
    }

    @Override
    public void onLongTouchDown() {

    }

    @Override
    public void onLongTouchMove(int size) {

    }

    @Override
    public void onLongTouchUp() {

    }

    @Override
    public void onPreparing() {

    }

    @Override
    public void onPrepared(boolean isOfflineCache) {
        // Relaunches from onTinyResumeClick carry "seek" from getCurrentPosition; launches from
        // playVideo do not carry it, so no seek happens for them.
        if (getIntent().hasExtra("seek")) {
            easyVideoView.seekTo(getIntent().getLongExtra("seek", 0));
        }
    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onCompletion(boolean isLoop) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // stopPlay runs first so the result is set before the default back handling finishes the
        // activity.
        stopPlay();
        super.onBackPressed();
    }


}
