/*
 * Builds the foreground media notification for the music service and keeps the service's media
 * session in step with the current track. createNotification writes track metadata to the session
 * and builds pending intents for the buttons. On Android O and later it then creates a channel,
 * builds a MediaStyle notification and publishes the playback state; on older versions it fills a
 * reused NotificationOld whose callbacks go to MusicBinder. Both paths pass the result to
 * startForeground under the same id, so each call replaces the previous notification.
 * setPlaybackState reads position and playing state from the engine and is also called by
 * MediaSessionCallback after a seek.
 */
package com.garrodex.lemonmusic.service.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.service.MusicService;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.utils.BitmapUtils;

import java.util.concurrent.TimeUnit;

public class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    /**
     * Assigned on each createNotification call, so getManager returns null before the first one.
     */
    private NotificationManager manager;
    /**
     * Channel id, used by both the O and later builder and NotificationOld.build.
     */
    private static final String id = "channel_1";
    /**
     * Broadcast actions for the notification buttons; NotificationBroadcastReceiver switches on
     * the same strings, so a change here must match there.
     */
    public static final String ACTION_PREVIOUS = "com.garrodex.newmusic.service.MusicNotification.previous";
    public static final String ACTION_PAUSE_PLAY = "com.garrodex.newmusic.service.MusicNotification.pausePlay";
    public static final String ACTION_NEXT = "com.garrodex.newmusic.service.MusicNotification.next";
    public static final String ACTION_LIKE = "com.garrodex.newmusic.service.MusicNotification.like";
    public static final String ACTION_LYRIC = "com.garrodex.newmusic.service.MusicNotification.lyric";
    /**
     * Set to true by any createNotification call with a non-null track and never cleared in this
     * class.
     */
    private boolean isRunningForeground = false;
    /**
     * Created on the first call that takes the pre-O path and reused by later calls.
     */
    private NotificationOld notificationOld;

    public NotificationManager getManager() {
        return manager;
    }

    public boolean isRunningForeground() {
        return isRunningForeground;
    }

    /**
     * Bitmask of transport actions published with each playback state; controllers use it to
     * decide which controls to offer, and ACTION_SEEK_TO is the one that lets seeks reach
     * MediaSessionCallback.onSeekTo.
     */
    private static final long MEDIA_SESSION_ACTIONS =
            PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_STOP
                    | PlaybackStateCompat.ACTION_SEEK_TO;

    public void createNotification(final boolean isPlaying, final Music music) {
        // A null track leaves the notification and the session untouched.
        if (music == null) {
            return;
        }
        isRunningForeground = true;
        int icon;
        if (isPlaying) {
            icon = R.drawable.ic_baseline_pause_24;
        } else {
            icon = R.drawable.ic_baseline_play_arrow_24;
        }
        // Launcher icon, used as album art and large icon whenever MusicBinder has no cover
        // bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_launcher);

        //通知栏控制器画面
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        // The duration is read in milliseconds, divided down to whole seconds and converted back,
        // dropping the sub-second part: 215432 ms becomes 215 s and then 215000 ms. Before
        // preparation getDuration is 0, so the metadata duration is 0 too.
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(music.getAlbumId()))
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getAlbum())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getSinger())
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, music.getSongName())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getSongName())
                .putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        TimeUnit.MILLISECONDS.convert(MusicBinder.getInstance().getEngine().getDuration() / 1000, TimeUnit.SECONDS)
                )
                .putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        MusicBinder.getInstance().getCoverBitmap() == null ? bitmap : MusicBinder.getInstance().getCoverBitmap()
                );
        MusicService.getInstance().getMediaSession().setMetadata(metadataBuilder.build());

        // Chooses the icon of the fourth action from the track's like state; the pre-O path reads
        // the same state again.
        int likeIcon = MusicBinder.getInstance().musicIsLike(music) ? R.drawable.ic_like_on_24 : R.drawable.ic_like_off_24;


        Intent intent_play = new Intent(MusicService.getInstance(), BroadcastClass.class)
                .setAction(ACTION_PAUSE_PLAY);
        Intent intent_previous = new Intent(MusicService.getInstance(), BroadcastClass.class)
                .setAction(ACTION_PREVIOUS);
        Intent intent_next = new Intent(MusicService.getInstance(), BroadcastClass.class)
                .setAction(ACTION_NEXT);
        Intent intent_like = new Intent(MusicService.getInstance(), BroadcastClass.class)
                .setAction(ACTION_LIKE);
        Intent intent_lyric = new Intent(MusicService.getInstance(), BroadcastClass.class)
                .setAction(ACTION_LYRIC);
        // Each broadcast PendingIntent gets its own request code, 1 to 5; FLAG_IMMUTABLE is
        // required for PendingIntents by apps targeting Android 12 or later.
        final PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(MusicService.getInstance(),
                1, intent_play, PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent pendingPrevIntent = PendingIntent.getBroadcast(MusicService.getInstance(),
                2, intent_previous, PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent pendingNextIntent = PendingIntent.getBroadcast(MusicService.getInstance(),
                3, intent_next, PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent pendingLikeIntent = PendingIntent.getBroadcast(MusicService.getInstance(),
                4, intent_like, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent.getBroadcast(MusicService.getInstance(),
                5, intent_lyric, PendingIntent.FLAG_IMMUTABLE);


        //点击通知栏跳转
        Intent intent_main = new Intent(MusicService.getInstance(), PlayerActivity.class);
        // Tapping the notification body opens PlayerActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(MusicService.getInstance(),
                2, intent_main, PendingIntent.FLAG_IMMUTABLE);
        manager = (NotificationManager) MusicService.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification;
        // Notification channels exist only from Android O, so older versions use the
        // NotificationOld path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = null;
            // Creating a channel with an id that already exists does not reset it, so repeating
            // this on every update is allowed; IMPORTANCE_LOW posts without sound.
            chan = new NotificationChannel(id, "聆听App", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(chan);
            String songName = music.getSongName();
            String singer = music.getSinger();
            // setOngoing(isPlaying) lets the user swipe the notification away only while paused,
            // and empty singer or title falls back to placeholder text. The compact view shows
            // actions 0, 1 and 2 (previous, play/pause, next) and keeps like for the expanded
            // view. The cancel button sends an ACTION_STOP media-button intent built by
            // MediaButtonReceiver.
            notification = new androidx.core.app.NotificationCompat.Builder(MusicService.getInstance(), id)
                    .setOngoing(isPlaying)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.ic_baseline_music_note_24)
                    .setContentText(singer.length() == 0 ? "未知艺术家" : singer.trim())
                    .setContentTitle(songName.length() == 0 ? "未知" : songName.trim())
                    .setContentIntent(pendingIntent)
                    .addAction(R.drawable.ic_baseline_skip_previous_24, "上一曲", pendingPrevIntent)
                    .addAction(icon, isPlaying ? "暂停" : "播放", pendingPlayIntent)
                    .addAction(R.drawable.ic_baseline_skip_next_24, "下一曲", pendingNextIntent)
                    .addAction(likeIcon, "收藏", pendingLikeIntent)
                    .setLargeIcon(MusicBinder.getInstance().getCoverBitmap() == null ? bitmap : MusicBinder.getInstance().getCoverBitmap())
                    .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX)
                    .setOnlyAlertOnce(true)
                    .setStyle(new NotificationCompat.MediaStyle()
                            .setMediaSession(MusicService.getInstance().getSessionToken())
                            .setShowActionsInCompactView(0, 1, 2)
                            .setShowCancelButton(true)
                            .setCancelButtonIntent(
                                    MediaButtonReceiver.buildMediaButtonPendingIntent(MusicService.getInstance(), PlaybackStateCompat.ACTION_STOP)
                            )
                    )
                    .setSubText("Album")
                    .setColor(ContextCompat.getColor(MusicService.getInstance(), R.color.mainColor))
                    .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
            // Only the O and later path publishes the playback state from here.
            setPlaybackState();
        } else {
            if (notificationOld == null) {
                notificationOld = new NotificationOld(MusicService.getInstance());
            }
            notificationOld.setTitle(music.getSinger());
            notificationOld.setName(music.getSongName());
            notificationOld.setBitmap(BitmapUtils.zoomBitmap(MusicBinder.getInstance().getCoverBitmap(), 500));
            notificationOld.setPlayState(isPlaying);
            notificationOld.setLike(MusicBinder.getInstance().musicIsLike(music));
            // Every button is routed back to MusicBinder, the same targets the broadcast actions
            // reach, and onClick opens PlayerActivity.
            notificationOld.setEventCallback(new NotificationOld.EventCallback() {
                @Override
                public void onPlayOrPause() {
                    MusicBinder.getInstance().playOrPause();
                    Log.d(TAG, "notification2 onPlayOrPause");
                }

                @Override
                public void onNext() {
                    Log.d(TAG, "notification2 onNext");
                    MusicBinder.getInstance().next();
                }

                @Override
                public void onPrev() {
                    Log.d(TAG, "notification2 onPrev");
                    MusicBinder.getInstance().prev();
                }

                @Override
                public void onLike() {
                    Log.d(TAG, "notification2 onLike");
                    MusicBinder.getInstance().like();
                }

                @Override
                public void onLyric() {
                    Log.d(TAG, "notification2 onLyric");
                    MusicBinder.getInstance().startFloatLyric();
                }

                @Override
                public void onClick() {
                    Intent mIntent = new Intent(MusicService.getInstance(), PlayerActivity.class);
                    MusicService.getInstance().startActivity(mIntent);
                }
            });
            notification = notificationOld.build(id, music.getSinger(), music.getSongName(), isPlaying, pendingIntent);
        }

        // The id is fixed at 1, so each call updates the single foreground notification instead of
        // adding another.
        MusicService.getInstance().startForeground(1, notification);
    }

    public void setPlaybackState() {
        int currPos = (int) MusicBinder.getInstance().getEngine().getCurrentPosition();
        final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS);
        int state = MusicBinder.getInstance().getEngine().isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        // Position plus speed 1.0 and the elapsedRealtime timestamp let controllers advance the
        // shown position on their own between updates; any state other than playing, including
        // stopped or unprepared, is reported as paused.
        stateBuilder.setState(state, currPos, 1.0f, SystemClock.elapsedRealtime());
        MusicService.getInstance().getMediaSession().setPlaybackState(stateBuilder.build());
    }
}
