/*
 * Pages a ViewPager over a fixed list of ready-made views. Each page's view is its own key:
 * instantiateItem adds the view at that position to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes the same view again.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TabAdapter extends PagerAdapter {
    
    private final List<View> listRecyclerView;
    
    public TabAdapter(List<View> listRecyclerView) {
        this.listRecyclerView = listRecyclerView;
    }
    
    @Override
    public int getCount() {
        // The page count follows the current size of the list passed in.
        return listRecyclerView.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Delegates to PagerAdapter, whose default title is null.
        return super.getPageTitle(position);
    }
    
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at child index 0; the returned view becomes the key that isViewFromObject
        // checks.
        container.addView(listRecyclerView.get(position), 0);
        return listRecyclerView.get(position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The view is found by position in the list, not through obj, so the list must still hold
        // the same view at that position.
        container.removeView(listRecyclerView.get(position));
    }
}
