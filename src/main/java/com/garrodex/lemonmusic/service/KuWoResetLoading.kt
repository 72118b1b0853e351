/*
 * Clears the binder's loading flag 500 ms after being invoked by posting to the main looper, so it
 * can be called from any thread.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper

/** 延迟重置加载状态 */
internal class KuWoResetLoading(private val binder: MusicBinder) : () -> Unit {
    override fun invoke() {
        //延迟500毫秒后重置加载状态
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                binder.isLoading = (false)
            }, 500
        )
    }
}
