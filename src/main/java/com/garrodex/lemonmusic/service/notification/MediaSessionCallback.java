/*
 * Maps media session transport commands, such as headset buttons and system media controls, onto
 * the MusicBinder singleton. Play, pause and stop share one toggle, playOrPause, and each is
 * guarded by the engine's current playing flag; seeking talks to the engine directly and also
 * refreshes the session state and the notification.
 */
package com.garrodex.lemonmusic.service.notification;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.service.MusicPlayerEngine;

public class MediaSessionCallback extends MediaSessionCompat.Callback {
    private static final String TAG = "MediaSessionCallback";

    private static boolean isPlaying() {
        MusicPlayerEngine engine = MusicBinder.getInstance().getEngine();
        // A missing engine counts as not playing.
        return engine != null && engine.isPlaying();
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        Log.d(TAG, "onReceive: " + mediaButtonEvent.getAction());
        // The compat base class turns media-button key events into calls to onPlay, onPause,
        // onSkipToNext and the other handlers below.
        return super.onMediaButtonEvent(mediaButtonEvent);
    }

    //耳机等控制
    @Override
    public void onPlay() {
        // playOrPause toggles, so play calls it only when playback is not running, and pause and
        // stop only when it is.
        try {
            if (!isPlaying()) {
                MusicBinder.getInstance().playOrPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            if (isPlaying()) {
                MusicBinder.getInstance().playOrPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkipToNext() {
        try {
            // As in the other handlers, exceptions from the binder are logged rather than thrown
            // back into the media session.
            MusicBinder.getInstance().next();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkipToPrevious() {
        try {
            MusicBinder.getInstance().prev();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            // Stop only pauses through the toggle; the engine is not reset.
            if (isPlaying()) {
                MusicBinder.getInstance().playOrPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //拖动进度
    @Override
    public void onSeekTo(final long pos) {
        super.onSeekTo(pos);
        if (MusicBinder.getInstance().getEngine() != null) {
            MusicBinder.getInstance().getEngine().setSeek(pos);
            // Republishes position and state so controllers show the new position at once.
            MusicBinder.getInstance().getNotificationHelper().setPlaybackState();
            if (!MusicBinder.getInstance().getEngine().isPlaying()) {
                // Seeking while paused also resumes: the engine starts, starTimer(0, 200) is
                // called, and the notification is rebuilt with the pause icon.
                MusicBinder.getInstance().getEngine().start();
                MusicBinder.getInstance().starTimer(0, 200);
                MusicBinder.getInstance().getNotificationHelper().createNotification(true, MusicBinder.getInstance().getMusic());
            }
        }
    }
}
