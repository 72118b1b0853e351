/*
 * Receives the outcome of a MiGu play-URL request. The URL is stored as the music's path before
 * playback starts through the binder, and a failure posts a short toast on the main thread.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music

class MiGuPlayUrlCallback(
    private val music: Music,
    private val binder: MusicBinder,
) : PlayUrlCallback {
    override fun onPlayUrl(url: String) {
        music.path = url
        binder.startMusic2(music)
        Log.d("MusicBinder", "playMiGu: 非缓存:$url")
    }

    override fun onFailure(e: Exception) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
        }
    }
}
