package com.garrodex.lemonmusic.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrodex.lemonmusic.service.MusicBinder;

/**
 * The receiver the notification buttons target by name (previous, play/pause, next, like,
 * lyric); it acts on the player like the receiver the binder registers.
 */
public class BroadcastClass extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new NotificationBroadcastReceiver(MusicBinder.getInstance()).onReceive(context, intent);
    }
}
