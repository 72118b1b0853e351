/*
 * Handles the list of candidate play URLs. With at least one entry, it schedules the loading flag
 * to clear after 500 ms and starts a background thread running KuWoUrlCheckTask to find a
 * reachable URL. With a null or empty list, it clears the flag and shows a failure toast after the
 * same delay.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.JsonArray
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music
import kotlin.concurrent.thread

/** 请求url的回调 */
internal class KuWoUrlArrayCallback(private val binder: MusicBinder, private val music: Music, private val url: String) :
    (JsonArray?) -> Unit {
    override fun invoke(array: JsonArray?) {
        if (array != null) {
            if (array.size() > 0) {
                //延迟500毫秒后重置加载状态
                val handler = Handler(Looper.getMainLooper())
                // The flag clears on its own 500 ms timer, separate from the check thread, so it
                // can clear before any URL has been found to work.
                handler.postDelayed(
                    {
                        binder.isLoading = (false)
                    }, 500
                )
                //来一个子线程来逐个鉴定url是否可用
                thread(block = KuWoUrlCheckTask(array, music, binder, url))
            } else {
                //延迟500毫秒后重置加载状态
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    {
                        binder.isLoading = (false)
                        // The toast sits inside the delayed runnable, so it appears together with
                        // the flag reset on the main thread.
                        Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
                    }, 500
                )
            }
        } else {
            //延迟500毫秒后重置加载状态
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                {
                    binder.isLoading = (false)
                    Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
                }, 500
            )
        }
    }
}
