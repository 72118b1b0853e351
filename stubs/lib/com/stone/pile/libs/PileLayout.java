// Stand-in for the PileLayout library (not served by any registry): only the members this app calls.
package com.stone.pile.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The items as an overlapping horizontal pile: the current item on top at the left, the next
 * ones smaller and further right beneath it. A horizontal swipe moves to the next or previous item.
 */
public class PileLayout extends ViewGroup {
    public abstract static class Adapter {
        public abstract int getLayoutId();

        public abstract void bindView(View view, int position);

        public abstract int getItemCount();

        /** Called when the item at position becomes the top of the pile. */
        public void displaying(int position) {
        }

        public void onItemClick(View view, int position) {
        }
    }

    private static final int VISIBLE_BEHIND = 3;
    private final int touchSlop;
    private Adapter adapter;
    private int current;
    private float downX;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        current = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            View item = inflater.inflate(adapter.getLayoutId(), this, false);
            adapter.bindView(item, i);
            item.setOnClickListener(v -> adapter.onItemClick(v, position));
            addView(item);
        }
        if (getChildCount() > 0) adapter.displaying(0);
    }

    private void moveTo(int position) {
        if (position < 0 || position >= getChildCount() || position == current) return;
        current = position;
        requestLayout();
        adapter.displaying(current);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) height = Math.max(height, getChildAt(i).getMeasuredHeight());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int room = getWidth() - getPaddingLeft() - getPaddingRight() - w;
            int step = room / Math.max(1, Math.min(VISIBLE_BEHIND, count - 1 - current));
            int k = i - current;
            int left = getPaddingLeft() + Math.max(0, k) * Math.max(0, step);
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            child.layout(left, top, left + w, top + h);
            float scale = 1f - 0.1f * Math.max(0, k);
            child.setPivotX(w);
            child.setPivotY(h / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setVisibility(k >= 0 && k <= VISIBLE_BEHIND ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (dx < -touchSlop) moveTo(current + 1);
                else if (dx > touchSlop) moveTo(current - 1);
                return true;
            default:
                return true;
        }
    }
}
