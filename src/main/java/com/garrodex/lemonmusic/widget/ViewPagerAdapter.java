package com.garrodex.lemonmusic.widget;

import android.view.View;

import com.garrodex.lemonmusic.ui.adapter.ViewPageAdapter;

import java.util.List;

/**
 * A ViewPager adapter over a fixed list of page views.
 */
public class ViewPagerAdapter extends ViewPageAdapter {
    public ViewPagerAdapter(List<View> views) {
        super(views);
    }
}
