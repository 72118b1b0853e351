/*
 * Plays a song as soon as a play URL arrives, with no reachability check, storing the URL in
 * music.path first. Both outcomes clear binder.isLoading after 500 ms on the main thread. On
 * failure the toast appears at that same delayed moment.
 */
package com.garrodex.lemonmusic.service

import android.util.Log
import android.widget.Toast
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music

class QQPlayUrlCallback(private val music: Music, private val binder: MusicBinder) : PlayUrlCallback {
    override fun onPlayUrl(playUrl: String) {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            binder.isLoading = false
        }, 500)
        music.path = playUrl
        binder.startMusic2(music)
        Log.d("MusicBinder", "playQQ: 非缓存:$playUrl")
    }

    override fun onFailure(e: Exception) {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            binder.isLoading = false
            Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
        }, 500)
    }
}
