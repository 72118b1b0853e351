/*
 * Builds a music notification around a custom RemoteViews layout and routes taps on its controls
 * back to the app. The constructor inflates the layout and registers a broadcast receiver for
 * seven custom actions. It then binds each control to a broadcast PendingIntent that carries one
 * of those actions. When a control is tapped, the receiver maps the action to a method of the
 * single static EventCallback. The setters change the shared RemoteViews and build wraps it into a
 * Notification; unregisterReceiver undoes the registration made in the constructor.
 */
package com.garrodex.lemonmusic.service.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.garrodex.lemonmusic.R;

public class NotificationOld {

    /**
     * 通知栏按钮广播
     */
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    /**
     * These action strings are the identity of each control's broadcast; the filter in the
     * constructor and the intents in registerOnClick must use the same values, or a tap never
     * reaches the receiver.
     */
    private static final String prev = "com.yffoo.listen.util.NotificationOld.ACTION_PREV";// 上一首的Action标识
    private static final String playOrPause = "com.yffoo.listen.util.NotificationOld.ACTION_PLAY_OR_PAUSE";
    private static final String next = "com.yffoo.listen.util.NotificationOld.ACTION_NEXT";
    private static final String img = "com.yffoo.listen.util.NotificationOld.ACTION_IMG";
    private static final String root = "com.yffoo.listen.util.NotificationOld.ACTION_ROOT";
    private static final String like = "com.yffoo.listen.util.NotificationOld.ACTION_LIKE";
    private static final String lyric = "com.yffoo.listen.util.NotificationOld.ACTION_LYRIC";

    private final Context mContext;
    private final RemoteViews remoteViews;

    /**
     * 按钮点击事件回调
     */
    private static EventCallback mEventCallback;
    private ImageView img_cover;

    /**
     * Callbacks run on the main thread, because the receiver is registered without a Handler; taps
     * on the cover image and on the root both arrive as onClick.
     */
    public interface EventCallback {
        void onPlayOrPause();

        void onPrev();

        void onNext();

        void onLike();

        void onClick();

        void onLyric();
    }

    /**
     * Registers the receiver on the given context before wiring the clicks; it stays registered
     * until unregisterReceiver is called on this same instance, so each construction needs exactly
     * one matching unregister.
     */
    public NotificationOld(Context context) {
        mContext = context;
        remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_music);
        notificationBroadcastReceiver = new NotificationBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(prev);
        intentFilter.addAction(playOrPause);
        intentFilter.addAction(next);
        intentFilter.addAction(img);
        intentFilter.addAction(root);
        intentFilter.addAction(like);
        intentFilter.addAction(lyric);
        context.registerReceiver(notificationBroadcastReceiver, intentFilter);
        registerOnClick();
    }

    /**
     * Wraps the current RemoteViews into a fresh Notification; title and contentText are trimmed
     * and so must not be null. With isPlay false the user can dismiss it, and setter calls made
     * later only show once build runs again and the result is posted.
     */
    public Notification build(String channel_id, String title, String contentText, boolean isPlay, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(mContext, channel_id)
                .setContentTitle(title.trim())
                .setOngoing(isPlay) //用于显示正在进行的通知，比如音乐的播放状态显示，用户无法关闭
                .setContentText(contentText.trim())
                .setContent(remoteViews)//设置展开式通知栏
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)// 在任何时候在锁屏上面显示通知
                .setContentIntent(pendingIntent)//点击通知栏的动作
                .setSmallIcon(R.mipmap.ic_launcher)//设置显示在通知栏里的小图标
                .build();
    }

    /**
     * Clips the bitmap to a rounded rectangle whose corner radius is radio pixels. The round
     * rectangle is drawn first as a mask, then SRC_IN keeps only the source pixels inside it. The
     * result is a new ARGB_4444 bitmap of the same size, and a null input returns null.
     */
    private static Bitmap bitmapRound(Bitmap bitmap, float radio) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        // Clears the output to fully transparent so the corners outside the mask stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radio, radio, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public void setEventCallback(EventCallback eventCallback) {
        mEventCallback = eventCallback;
    }

    public void unregisterReceiver() {
        mContext.unregisterReceiver(notificationBroadcastReceiver);
    }

    /**
     * Dispatches each incoming action to the callback; an action outside the switch is ignored.
     */
    static class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case prev:
                    if (mEventCallback != null) mEventCallback.onPrev();
                    break;
                case playOrPause:
                    if (mEventCallback != null) mEventCallback.onPlayOrPause();
                    break;
                case next:
                    if (mEventCallback != null) mEventCallback.onNext();
                    break;
                case img:
                case root:
                    if (mEventCallback != null) mEventCallback.onClick();
                    break;
                case like:
                    if (mEventCallback != null) mEventCallback.onLike();
                    break;
                case lyric:
                    if (mEventCallback != null) mEventCallback.onLyric();
                    break;
            }
        }
    }

    /**
     * Returns the same RemoteViews instance the setters change, so any change made through it
     * affects the next build.
     */
    public RemoteViews getImpl() {
        return remoteViews;
    }

    public void setBitmap(Bitmap bitmap) {
        // Uses a 20-pixel corner radius; a null bitmap stays null and is passed on to the image
        // view as is.
        Bitmap roundBitmap = bitmapRound(bitmap, 20);
        remoteViews.setImageViewBitmap(R.id.image, roundBitmap);
    }

    public void setTitle(String title) {
        remoteViews.setTextViewText(R.id.tv_title, title);
    }

    public void setName(String name) {
        remoteViews.setTextViewText(R.id.tv_name, name);
    }

    public void setLike(boolean isLike) {
        // Swaps the like icon between its on and off drawables.
        if (isLike) remoteViews.setImageViewResource(R.id.img_like, R.drawable.ic_play_like_on);
        else remoteViews.setImageViewResource(R.id.img_like, R.drawable.ic_play_like_off);
    }

    public void setPlayState(boolean b) {
        // True shows the pause icon, because the track is playing; false shows the start icon.
        if (b) remoteViews.setImageViewResource(R.id.img_playOrPause, R.drawable.ic_play_pause);
        else remoteViews.setImageViewResource(R.id.img_playOrPause, R.drawable.ic_play_start);
    }

    // 为视图上的控件注册事件
    private void registerOnClick() {
        //播放、暂停
        Intent intentPlayOrPause = new Intent(playOrPause);
        // Every PendingIntent here uses request code 0, but each intent has its own action, so the
        // system keeps them as separate PendingIntents instead of merging them.
        final PendingIntent pendPlayOrPause = PendingIntent.getBroadcast(mContext, 0, intentPlayOrPause, 0);
        remoteViews.setOnClickPendingIntent(R.id.img_playOrPause, pendPlayOrPause);

        //上一首
        Intent intentPrev = new Intent(prev);
        final PendingIntent pendPrev = PendingIntent.getBroadcast(mContext, 0, intentPrev, 0);
        remoteViews.setOnClickPendingIntent(R.id.img_prev, pendPrev);

        //下一首
        Intent intentNext = new Intent(next);
        final PendingIntent pendNext = PendingIntent.getBroadcast(mContext, 0, intentNext, 0);
        remoteViews.setOnClickPendingIntent(R.id.img_next, pendNext);

        //喜欢
        Intent intentLike = new Intent(like);
        final PendingIntent pendLike = PendingIntent.getBroadcast(mContext, 0, intentLike, 0);
        remoteViews.setOnClickPendingIntent(R.id.img_like, pendLike);

        Intent intentImg = new Intent(img);
        final PendingIntent pendImg = PendingIntent.getBroadcast(mContext, 0, intentImg, 0);
        remoteViews.setOnClickPendingIntent(R.id.image, pendImg);

        Intent intentRoot = new Intent(root);
        final PendingIntent pendRoot = PendingIntent.getBroadcast(mContext, 0, intentRoot, 0);
        remoteViews.setOnClickPendingIntent(R.id.root, pendRoot);

        Intent intentLyric = new Intent(lyric);
        final PendingIntent pendLyric = PendingIntent.getBroadcast(mContext, 0, intentLyric, 0);
        remoteViews.setOnClickPendingIntent(R.id.img_lyric, pendLyric);
    }
}
