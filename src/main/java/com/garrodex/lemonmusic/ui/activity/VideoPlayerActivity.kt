/*
 * Plays one video with the JZVideo player, using the URL and title that playVideo passes as intent
 * extras. A back press goes to Jzvd.backPress first, which may consume it. Pausing releases every
 * video.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity

class VideoPlayerActivity : MusicBaseActivity() {
    var jzvdStd: JzvdStd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // The "url" and "title" keys must match the ones playVideo writes.
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        jzvdStd = findViewById<View>(R.id.jzVideo) as JzvdStd
        jzvdStd?.setUp(
            url, title
        )
    }

    override fun onBackPressed() {
        //回退时也可以不退出，直接处理回到竖屏
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        TODO("Not yet implemented")
    }

    companion object {
        @JvmStatic
        fun playVideo(context: Context, mFileName: String?, url: String?, taskId: String?) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("title", mFileName)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
