/*
 * Draws everything in onDraw: a dark circle filling the shorter side, with a white glyph on top
 * that depends on the playing flag. play() and pause() set that flag, update the accessibility
 * description and request a redraw; isPlaying reports the flag.
 */
package com.garrodex.lemonmusic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round play/pause button: a triangle while paused, two bars while playing.
 */
public class PlayPauseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean playing = false;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The description names the action a tap would take, so it reads "play" while paused.
        setContentDescription("play");
    }

    public void play() {
        playing = true;
        setContentDescription("pause");
        invalidate();
    }

    public void pause() {
        playing = false;
        setContentDescription("play");
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        paint.setColor(0xFF333333);
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        paint.setColor(0xFFFFFFFF);
        // All shapes scale from r: in a 100×100 view r is 50 and s is 25, so the bars span x 25 to
        // 41.7 and 58.3 to 75, and the triangle's corners are (37.5,25), (75,50) and (37.5,75).
        float s = r / 2f;
        if (playing) {
            canvas.drawRect(w / 2f - s, h / 2f - s, w / 2f - s / 3f, h / 2f + s, paint);
            canvas.drawRect(w / 2f + s / 3f, h / 2f - s, w / 2f + s, h / 2f + s, paint);
        } else {
            // The one Path is reset and reused on every draw, so onDraw allocates nothing.
            path.reset();
            path.moveTo(w / 2f - s / 2f, h / 2f - s);
            path.lineTo(w / 2f + s, h / 2f);
            path.lineTo(w / 2f - s / 2f, h / 2f + s);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
