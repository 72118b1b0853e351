/*
 * Receives the outcome of a MaoEr play-URL request. A URL becomes the music's path before playback
 * starts through the binder, while a failure only posts a toast.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music

class MaoErPlayUrlCallback(
    private val music: Music,
    private val binder: MusicBinder
) : PlayUrlCallback {
    override fun onPlayUrl(url: String) {
        music.path = url
        binder.startMusic2(music)
        Log.d("MusicBinder", "playMaoEr: 非缓存:$url")
    }

    override fun onFailure(e: Exception) {
        // Posting through a main-looper Handler lets the toast show from whatever thread reports
        // the failure.
        val runnable1 = Runnable {
            Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
        }
        val handler1 = Handler(Looper.getMainLooper())
        handler1.post(runnable1)
    }
}
