/*
 * Looks up a music video link for an id from one of three web services and reports it through
 * Callback on the main thread. Each function issues a GET with OkHttpUtil, pulls the link out of
 * the response text with a regex and posts either onResponse or onFailure to the shared
 * main-thread Handler. The QQ path also moves a fixed list of video ids to the end of its list
 * before picking the first one.
 */
package com.garrodex.lemonmusic.api

import android.os.Handler
import android.os.Looper
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import java.io.IOException

object MusicMvUtils {
    private val main = Handler(Looper.getMainLooper())

    interface Callback {
        fun onFailure(e: IOException)
        fun onResponse(url:String)
    }

    //手动屏蔽错误mv，排到列表末尾
    private fun sortWith(list: ArrayList<String>): ArrayList<String> {
        // Sorting is stable, so listed ids move behind the rest while the others keep their order:
        // [t0033iog0kl, abc] becomes [abc, t0033iog0kl].
        list.sortWith(object : Comparator<String> {
            override fun compare(o1: String, o2: String): Int {
                //手动屏蔽错误mv集合
                val list = arrayOf(
                    "u003148caf6",
                    "t003914ik2h",
                    "t003914ik2h",
                    "t0033iog0kl"
                )
                var o1b = false
                var o2b = false
                list.forEach {
                    v1@
                    if (!o1b){
                        if (o1 == it){
                            o1b = true
                        }
                    }

                    v2@
                    if (!o2b){
                        if (o2 == it){
                            o2b = true
                        }
                    }
                }
                return when{
                    o1b && o2b -> 0
                    o1b -> 1
                    o2b -> -1
                    else -> 0
                }
            }
        })
        return list
    }

    //直链
    fun getQQMusicMv(id: String, callback: Callback) {
        //搜索地址
        OkHttpUtil({ body, _ ->
            val html = body
            //如果搜索结果为空
            if (!html.contains("videoid")) {
                // Both outcomes call back on the main thread, so callers may touch views.
                main.post { callback.onFailure(IOException()) }
                return@OkHttpUtil
            }
            //链接转码
            val mvIdList = ArrayList<String>()
            // The dot stops at a line end, so each match runs from videoid to the end of its line,
            // and videoid="abc" yields abc.
            Regex("""videoid.+""").findAll(html).forEach {
                mvIdList.add(it.value.removePrefix("videoid=\"").removeSuffix("\""))
            }
            // Listed ids are only moved, not dropped, so if every id is listed the first one is
            // still used.
            val sortedList = sortWith(mvIdList)//手动屏蔽错误mv
            if (sortedList.isEmpty()) {
                main.post { callback.onFailure(IOException()) }
                return@OkHttpUtil
            }
            //获取mv链接
            main.post {
                // The link handed back is built here, not fetched, and no request is made for it.
                callback.onResponse(HTTPS + Constants.QQ_MUSIC_HOST + "/api/getVideoUrl/?mvid=" + sortedList[0])
            }
        }, HTTPS + Constants.QQ_MUSIC_HOST + "/api/searchVideo/?skey=$id").get()
    }

    //直链
    fun getKuWoMv(id: String, callback: Callback) {
        //获取mv链接
        OkHttpUtil({ body, _ ->
            main.post {
                val html = body
                // The lazy group takes the shortest text up to the first .mp4, and groupValues[0]
                // is the whole matched link.
                Regex("""(https?)://lanzou(.+?)\.mp4""").find(html).apply {
                    this?.run {
                        callback.onResponse(this.groupValues[0])
                    } ?: callback.onFailure(IOException())
                }
            }
        }, "https://api.iowen.cn/api/music/kuwomv?rid=$id").get()
    }

    //直链
    fun getNetEaseMv(id: String, callback: Callback) {
        //获取mv链接
        OkHttpUtil({ body, _ ->
            main.post {
                // The group stops at the first quote, so only the url value is taken.
                // Backslashes that escape JSON slashes are removed as well.
                Regex("""\[\{\"url\":\"([^"]+)(?=\")""").find(body)?.run {
                    callback.onResponse(
                        this.groupValues[1].replace("\"", "").replace("\\", "")
                    )
                } ?: callback.onFailure(IOException())
            }
        }, "http://www.gequdaquan.net/gqss/api/getMvData.php?vid=$id").get()
    }
}
