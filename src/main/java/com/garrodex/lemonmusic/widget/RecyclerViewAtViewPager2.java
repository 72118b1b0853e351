package com.garrodex.lemonmusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a pager: it keeps the touch while it can still scroll itself.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float startX;
    private float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - startX;
            // A sideways move toward an end that the list has reached, or an upright one, goes to
            // the parent.
            getParent().requestDisallowInterceptTouchEvent(Math.abs(dx) > Math.abs(ev.getY() - startY)
                    && canScrollHorizontally(dx > 0 ? -1 : 1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
