/*
 * Syncing runs only from pager to tab: each setViewPage call adds another page listener, and
 * selecting a tab does not move the pager through this code.
 */
package com.garrodex.lemonmusic.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

/**
 * A CommonTabLayout that follows a ViewPager: swiping the pager moves the selected tab.
 */
public class ViewPageTabLayout extends CommonTabLayout {
    public ViewPageTabLayout(Context context) {
        super(context);
    }

    public ViewPageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPage(ViewPager viewPager) {
        // A null pager is ignored, and nothing is registered.
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position is used directly as the tab index, so the tab order is
                // expected to match the page order.
                setCurrentTab(position);
            }
        });
    }
}
