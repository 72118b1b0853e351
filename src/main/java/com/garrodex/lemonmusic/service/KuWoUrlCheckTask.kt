/*
 * Runs off the main thread and tries candidate URLs from a JSON array in order. The first URL that
 * Http302Utils reports as accessible becomes the music's path, and playback starts. If none
 * passes, a failure toast is posted to the main thread.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.gson.JsonArray
import com.garrodex.lemonmusic.api.Http302Utils
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music

/** 耗时操作的本体 */
internal class KuWoUrlCheckTask(private val jsonArray: JsonArray, private val music: Music, private val binder: MusicBinder, private val url: String) :
    () -> Unit {
    override fun invoke() {
        //耗时操作
        var index = 0
        while (true) {
            // Reached once every entry has been skipped or has failed, and immediately when the
            // array is empty. For example, with three entries that all fail, index reaches 3 and
            // this branch fires.
            if (index >= jsonArray.size()) {
                //所有网址都不可访问
                val runnable1 = Runnable {
                    Toast.makeText(App.context, "播放失败", Toast.LENGTH_SHORT).show()
                }
                val handler1 = Handler(Looper.getMainLooper())
                handler1.post(runnable1)
                break
            }
            val data = jsonArray[index].asJsonObject

            // Each entry must be an object; entries whose "url" is missing or null are skipped,
            // and other malformed entries make Gson throw and the loop stop.
            val urlElement = data["url"]
            if (urlElement == null || urlElement.isJsonNull) {
                index++
                continue
            }
            val jsonUrl = urlElement.asString
            if (Http302Utils.isUrlAccessible(jsonUrl)) {
                //设置网址
                music.path = jsonUrl
                binder.startMusic2(music)
                Log.d("MusicBinder", "playKuWo: 非缓存:$url")
                // Stopping here means later entries are never checked, and startMusic2 runs at
                // most once per task.
                break
            }
            index++
        }
    }
}
