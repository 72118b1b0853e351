/*
 * Receives the notification button broadcasts and forwards each known action to the MusicBinder it
 * was built with, which it holds weakly. Actions match the NotificationHelper constants; previous
 * and next run only when Utils.isFastClick() returns true, while the other actions run on every
 * broadcast.
 */
package com.garrodex.lemonmusic.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 通知广播
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "PlayerPresenter";

    /**
     * Weak so the receiver does not keep the binder alive; get() is dereferenced without a null
     * check, so the binder must outlive the receiver's registration.
     */
    WeakReference<MusicBinder> mMusicBinderWeakReference;

    public NotificationBroadcastReceiver(MusicBinder musicBinder) {
        mMusicBinderWeakReference = new WeakReference<>(musicBinder);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "NotificationBroadcastReceiver " + intent.getAction());
        // 展开通知栏 action
        String action = intent.getAction();
        // requireNonNull throws NullPointerException for an intent with no action; actions not
        // listed fall through and do nothing.
        switch (Objects.requireNonNull(action)) {
            case NotificationHelper.ACTION_PREVIOUS:
                // 展开通知栏 上一首
                if (!Utils.isFastClick()) {
                    return;
                }
                mMusicBinderWeakReference.get().prev();
                break;
            case NotificationHelper.ACTION_PAUSE_PLAY:
                // 展开通知栏 暂停/播放
                mMusicBinderWeakReference.get().playOrPause();
                break;
            case NotificationHelper.ACTION_NEXT:
                // 展开通知栏 下一首
                if (!Utils.isFastClick()) {
                    return;
                }
                mMusicBinderWeakReference.get().next();
                break;
            case NotificationHelper.ACTION_LIKE:
                mMusicBinderWeakReference.get().like();
                break;
            case NotificationHelper.ACTION_LYRIC:
                mMusicBinderWeakReference.get().startFloatLyric();
                Log.d(TAG, "歌词被点击");
                break;
        }
    }
}
