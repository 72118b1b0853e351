/*
 * Runs when playback setup fails: it posts a failure toast to the main thread and, half a second
 * later, clears the binder's loading flag.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.garrodex.lemonmusic.app.App

/** 播放失败后怎么回调弄 */
internal class KuGouPlayFailureHandler(private val binder: MusicBinder) : () -> Unit {
    override fun invoke() {
        // Posting to the main looper lets the toast show from whatever thread calls this.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
        }
        Log.d("MusicBinder", "playKuGou :")
        //延迟500毫秒后重置加载状态
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                binder.isLoading = (false)
            }, 500
        )
    }
}
