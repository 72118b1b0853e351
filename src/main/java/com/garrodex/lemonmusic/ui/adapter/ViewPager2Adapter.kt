/*
 * Serves a fixed list of fragments to a ViewPager2, one page per list entry in list order.
 */
package com.garrodex.lemonmusic.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(fragmentActivity: FragmentActivity,fragmentList: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    var fragmentList: List<Fragment>

    init {
        this.fragmentList = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        // The position must lie in 0 until fragmentList.size; the stored instance at that index is
        // returned.
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
