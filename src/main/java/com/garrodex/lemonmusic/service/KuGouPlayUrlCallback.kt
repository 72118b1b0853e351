/*
 * Receives a resolved play URL. It schedules the binder's loading flag to clear after 500 ms, sets
 * the URL as the music's path and starts playback through the binder.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.garrodex.lemonmusic.entity.music.Music

/** 播放url回调 */
internal class KuGouPlayUrlCallback(private val music: Music, private val binder: MusicBinder) :
    (String) -> Unit {
    override fun invoke(playUrl: String) {
        //延迟500毫秒后重置加载状态
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                binder.isLoading = (false)
            }, 500
        )
        music.path = playUrl
        binder.startMusic2(music)
        Log.d("MusicBinder", "playKuGou: 非缓存:$playUrl")
    }
}
