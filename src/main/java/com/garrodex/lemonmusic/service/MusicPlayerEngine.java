/*
 * Wraps one Android MediaPlayer for the music service, turning a path into asynchronous playback
 * and reporting progress through integer state codes on a single callback. playMusic resets the
 * player, picks a data source and calls prepareAsync; onPrepared then starts playback by itself
 * and reports the duration a second later. The flags mIsInitialized and mIsPrepared gate
 * setVolume, setLooping and getDuration. The callback must be set with setPlayCallback before
 * playMusic, start, pause, stop or any player event, because only onInfo checks it for null.
 * onError can swap in a fresh MediaPlayer, which plays again only after the next playMusic call.
 */
package com.garrodex.lemonmusic.service;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.utils.SettingUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class MusicPlayerEngine implements
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
    private final String TAG = "MusicPlayerEngine";
    /**
     * Held weakly so the engine does not keep the service alive; get() supplies the Context for
     * wake mode and content URIs, and the wake lock used on completion.
     */
    private final WeakReference<MusicService> mService;
    /**
     * Created eagerly and replaced by a new instance in onError; listeners are attached to
     * whichever instance is current on every setDataSourceImpl call.
     */
    private MediaPlayer mCurrentMediaPlayer = new MediaPlayer();
    public static final int MAX_VOLUME = 100;
    /**
     * Last volume accepted by setVolume on the 0 to MAX_VOLUME scale; it stays 100 if setVolume is
     * only ever called before a source is set.
     */
    private int volume = 100;
    /**
     * True when the last data source was set and prepareAsync issued without an exception; cleared
     * by stop and onError.
     */
    private boolean mIsInitialized = false;
    /**
     * Set in onPrepared and cleared on each new source and on stop, so it marks that the current
     * source has finished preparing.
     */
    private boolean mIsPrepared = false;
    private MusicPlayerEnginePlayCallback musicPlayerEnginePlayCallback;

    public void setPlayCallback(MusicPlayerEnginePlayCallback musicPlayerEnginePlayCallback) {
        this.musicPlayerEnginePlayCallback = musicPlayerEnginePlayCallback;
    }

    interface MusicPlayerEnginePlayCallback {
        void onState(int state);

        void onDuration(int duration);
    }

    public MusicPlayerEngine(final MusicService service) {
        mService = new WeakReference<>(service);
        mCurrentMediaPlayer.setWakeMode(mService.get(), PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * Returns false on a null path or any exception, including one thrown by setDataSource or
     * prepareAsync; playMusic stores the result in mIsInitialized.
     */
    private boolean setDataSourceImpl(final MediaPlayer player, final String path) {
        if (path == null) {
            return false;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            mIsPrepared = false;
            // reset returns the player to the idle state, the only state from which setDataSource
            // is accepted, whatever the previous track left behind.
            player.reset();
            // Defaults to true when the setting was never saved, so remote tracks go through the
            // proxy unless it is turned off.
            boolean cacheSetting = SettingUtils.getBooleanSetting("cacheSetting", true);
            Log.d(TAG, "缓存设置：" + cacheSetting);
            // Content URIs and paths under /storage are opened through the service Context; every
            // other path is passed on as a URL.
            if (path.startsWith("content://") || path.startsWith("/storage")) {
                player.setDataSource(mService.get(), Uri.parse(path));
            } else {
                if (cacheSetting) {
                    // The player reads the local URL returned by getProxyUrl instead of the remote
                    // one; if App.getApp() is null, requireNonNull throws and the catch turns that
                    // into false.
                    player.setDataSource(((App) Objects.requireNonNull(App.getApp())).getProxy().getProxyUrl(path));
                } else {
                    player.setDataSource(path);
                    Log.d(TAG, "else：setDataSource");
                }
            }
            // Two state codes are sent in a row before preparing; 5 is the same code onInfo sends
            // when buffering starts.
            musicPlayerEnginePlayCallback.onState(5);
            musicPlayerEnginePlayCallback.onState(0);
            // Listeners are attached on every call because onError may have replaced the player
            // with one that has none.
            player.setOnInfoListener(this);
            player.setOnPreparedListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            // Returns at once; preparation ends in onPrepared or onError.
            player.prepareAsync();
            return true;
        } catch (final Exception e) {
            Log.d(TAG, "Exception:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(final int vol) {
        if (mIsInitialized && mCurrentMediaPlayer != null) {
            // Logarithmic curve: vol 100 gives log(1) = 0 and a gain of 1.0, vol 90 gives 1 - log
            // 10 / log 100 = 0.5, vol 50 about 0.15, and vol 0 gives 0; Math.max keeps the log
            // argument at least 1 for vol of 100 or more.
            final float newVol = (float) (1 - (Math.log(Math.max(1, MAX_VOLUME - vol)) / Math.log(MAX_VOLUME)));
            mCurrentMediaPlayer.setVolume(newVol, newVol);
            this.volume = vol;
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    /**
     * 播放音乐
     */
    public void playMusic(String path) {
        // The result only says the source was accepted; playback begins later in onPrepared.
        mIsInitialized = setDataSourceImpl(mCurrentMediaPlayer, path);
    }

    /**
     * 开始播放音乐
     */
    public void start() {
        // Resumes after pause; the first start of each track happens in onPrepared.
        mCurrentMediaPlayer.start();
        musicPlayerEnginePlayCallback.onState(2);
    }

    public void stop() {
        try {
            // reset drops the data source, so playMusic must run again before start can be used.
            mCurrentMediaPlayer.reset();
            mIsInitialized = false;
            mIsPrepared = false;
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
        // State 7 is sent even when reset threw.
        musicPlayerEnginePlayCallback.onState(7);
    }

    public int getCurrentPosition() {
        if (mCurrentMediaPlayer != null) {
            return mCurrentMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public void release() {
        mCurrentMediaPlayer.release();
    }

    public void pause() {
        mCurrentMediaPlayer.pause();
        musicPlayerEnginePlayCallback.onState(3);
    }

    public boolean isPlaying() {
        try {
            if (mCurrentMediaPlayer == null) {
                return false;
            }
            return mCurrentMediaPlayer.isPlaying();
        } catch (final Exception ignored) {
        }
        return false;
    }

    public void setLooping(final boolean looping) {
        // Looping is applied only while the current source is not yet prepared; later calls leave
        // the player's looping setting as it was.
        if (!mIsPrepared && mCurrentMediaPlayer != null) {
            mCurrentMediaPlayer.setLooping(looping);
        }
    }

    public long getDuration() {
        // Returns 0 until onPrepared has run, since MediaPlayer has no valid duration before
        // preparation.
        if (mIsPrepared) {
            return mCurrentMediaPlayer.getDuration();
        }
        return 0;
    }

    public int getPosition() {
        try {
            // Unlike getCurrentPosition, this reports -1 instead of throwing when the player is in
            // a state that rejects the query.
            return mCurrentMediaPlayer.getCurrentPosition();
        } catch (final IllegalStateException e) {
            return -1;
        }
    }

    /**
     * 设置进度
     */
    public void setSeek(final long whereto) {
        // Position in milliseconds, narrowed to the int that MediaPlayer.seekTo takes.
        mCurrentMediaPlayer.seekTo((int) whereto);
    }

    /**
     * 返回可用的音频AudioSessionId
     */
    public int getAudioSessionId() {
        try {
            return mCurrentMediaPlayer.getAudioSessionId();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "Music Server Error what: " + what + " extra: " + extra);
        musicPlayerEnginePlayCallback.onState(-1);
        // Both branches return true, which tells MediaPlayer the error was handled so it does not
        // also call onCompletion.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                final MusicService service = mService.get();
                mIsInitialized = false;
                // The broken player is released and replaced; the new one has no source or
                // listeners until the next playMusic.
                mCurrentMediaPlayer.release();
                mCurrentMediaPlayer = new MediaPlayer();
                mCurrentMediaPlayer.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                return true;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 7200000 ms is a two-hour timeout, so the lock ends by itself even if nothing releases
        // it.
        mService.get().getMWakeLock().acquire(7200000L);
        musicPlayerEnginePlayCallback.onState(4);
        Log.e(TAG, "onCompletion");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        musicPlayerEnginePlayCallback.onState(6);
        musicPlayerEnginePlayCallback.onState(1);
        // Playback starts as soon as preparation ends, without waiting for a start() call.
        mp.start();
        // new Handler() binds to the calling thread's Looper; by the time the one-second delay
        // runs, mIsPrepared has been set below, so getDuration returns the real length rather than
        // 0.
        new Handler().postDelayed(() ->
                        musicPlayerEnginePlayCallback.onDuration((int) getDuration())
                , 1000);
        if (!mIsPrepared) {
            mIsPrepared = true;
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The buffering code is sent only when the player has stalled, not while audio
                // still plays from its buffer.
                if (!mp.isPlaying() && musicPlayerEnginePlayCallback != null) {
                    musicPlayerEnginePlayCallback.onState(5);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (musicPlayerEnginePlayCallback != null) {
                    musicPlayerEnginePlayCallback.onState(6);
                }
                break;
        }
        // Returning false marks the info event as not handled.
        return false;
    }

    /**
     * Plain holder pairing an audio id with a track name; both fields can be changed after
     * construction.
     */
    private static class TrackErrorInfo {
        private String audioId;

        private String trackName;

        public TrackErrorInfo(final String audioId, final String trackName) {
            this.audioId = audioId;
            this.trackName = trackName;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(final String id) {
            this.audioId = id;
        }

        public String getTrackName() {
            return trackName;
        }

        public void setTrackName(final String trackName) {
            this.trackName = trackName;
        }
    }

    //格式化歌曲总长
    public static String secToTime(int second) {
        // Seconds to m:ss or h:mm:ss text: 125 gives minute 2 and second 5, so "02:05"; 3725 gives
        // minute 62, then hour 1, minute 2 and second 3725 - 3600 - 120 = 5, so "01:02:05". Zero
        // or negative input returns "00:00".
        String timeStr = "00:00";
        int hour;
        int minute;
        if (second <= 0)
            return timeStr;
        else {
            minute = second / 60;
            //分钟判断
            if (minute < 60) {
                second = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
                //这里是小时判断
            } else {
                hour = minute / 60;
                // 设定最大音频长度99:59:59
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        // Pads 0 through 9 to two digits; negatives and values of 10 or more come back unchanged,
        // so 7 gives "07" and 123 gives "123".
        if (i >= 0 && i < 10) {
            return "0" + Integer.toString(i);
        } else {
            return "" + i;
        }
    }
}
