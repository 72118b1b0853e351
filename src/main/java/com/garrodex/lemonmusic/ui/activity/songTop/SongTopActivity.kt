/*
 * Shows the charts screen: it inflates the layout, wires the back icon to finish, puts one
 * SongTopFragment into R.id.frameLayout and shows the bottom play bar.
 */
package com.garrodex.lemonmusic.ui.activity.songTop

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity

/**
 * Hosts the charts (SongTopFragment) under a back bar, with the bottom play bar.
 */
class SongTopActivity : MusicBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_top)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frameLayout, SongTopFragment())
                .commit()
        }
        showBottomPlayBar()
    }

    /**
     * Returning false leaves every toolbar menu click unhandled here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }
}
