/*
 * Measures and lays out in two passes that apply the same wrap rule, so onMeasure and onLayout
 * must change together. The gaps come from the BGAFlowLayout attributes and default to 8 dp. They
 * sit only between children in a row and between rows, never at the edges. GONE children take no
 * space in either pass.
 */
package com.garrodex.lemonmusic.widget.flowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrodex.lemonmusic.R;

/**
 * Lays its children out left to right, wrapping to a new row when a row is full.
 */
public class FlowLayout extends ViewGroup {
    private int horizontalGap;
    private int verticalGap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGAFlowLayout);
        horizontalGap = a.getDimensionPixelSize(R.styleable.BGAFlowLayout_fl_horizontalChildGap, DensityUtil.getPx(context, 8));
        verticalGap = a.getDimensionPixelSize(R.styleable.BGAFlowLayout_fl_verticalChildGap, DensityUtil.getPx(context, 8));
        // Both gaps are read before recycle hands the TypedArray back to the system pool.
        a.recycle();
    }

    /** A label with the text in the given colour and size (px). */
    public TextView getLabel(Context context, String text, int textColor, int colorAnimBlock, int colorDefaultPress, int textSize) {
        // Builds a detached label that the caller still has to add to a layout; its background is
        // colorDefaultPress.
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setBackgroundColor(colorDefaultPress);
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, such as inside a horizontal scroller, nothing wraps, and the width
        // becomes the widest row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 check keeps a child wider than the row on a row of its own instead of
            // leaving an empty row first. Example: content width 200, gap 8, widths 100, 90 and
            // 50. After the first child x is 108. Then 108+90=198 fits, so x becomes 206. Then
            // 206+50 is more than 200, so the third child starts a new row.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalGap;
                rowHeight = 0;
            }
            x += w + horizontalGap;
            // Subtracting the gap leaves out the trailing gap after a row's last child.
            widest = Math.max(widest, x - horizontalGap);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        // Height is every completed row with its gap, plus the last row and the padding,
        // reconciled with the parent's height spec by resolveSize.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge of the content area in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The same rule as in onMeasure, shifted by the left padding. After an unbounded
            // measure the width equals the widest row, so no child wraps here either.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalGap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalGap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
