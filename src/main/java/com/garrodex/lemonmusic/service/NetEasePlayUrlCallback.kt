/*
 * Takes a play URL for a song and checks on a worker thread that it is reachable. If it is, the
 * URL goes into music.path and playback starts. If not, ApiManage is asked for a URL from the old
 * endpoint, and playback starts with that instead. Each outcome clears binder.isLoading 500 ms
 * later on the main thread, and failures also show a toast.
 */
package com.garrodex.lemonmusic.service

import android.util.Log
import android.widget.Toast
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.api.Http302Utils
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music

class NetEasePlayUrlCallback(private val music: Music, private val binder: MusicBinder) : PlayUrlCallback {
    override fun onPlayUrl(url: String) {
        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        // Reachability is a network call, so it runs off the main thread; startMusic2 is then
        // called from this worker thread.
        kotlin.concurrent.thread {
            if (Http302Utils.isUrlAccessible(url)) {
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    binder.isLoading = false
                }, 500)

                music.path = url
                binder.startMusic2(music)
                Log.d("MusicBinder", "playNetEase: 非缓存:$url")
            } else {
                // 链接不可访问时改用旧接口获取播放地址
                handler.post {
                    // The fallback request is started from the main thread; its callback repeats
                    // the handling of the outer success and failure paths.
                    ApiManage.getNetEasePlayUrlOld(music, object : PlayUrlCallback {
                        override fun onPlayUrl(url: String) {
                            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                binder.isLoading = false
                            }, 500)

                            music.path = url
                            binder.startMusic2(music)
                            Log.d("MusicBinder", "playNetEase: 非缓存:$url")
                        }

                        override fun onFailure(e: Exception) {
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
                            }
                            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                binder.isLoading = false
                            }, 500)
                        }
                    })
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
        }
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            binder.isLoading = false
        }, 500)
    }
}
