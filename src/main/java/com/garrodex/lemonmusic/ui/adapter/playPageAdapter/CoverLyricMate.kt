/*
 * Looks up a song's cover and lyric from a remote search service by singer and title, and reports
 * each result through its own callback. matchingCoverLyric sends one search request and takes the
 * first hit. That hit's album id becomes a cover URL for OnCoverMate, and its song id drives a
 * lyric request on a background thread. The lyric body is inflated, its "lyric" field is
 * Base64-decoded, and the text is posted to OnLyricMate on the main thread. A shared isMatching
 * flag makes calls made during a running match return silently. The private helpers save cover
 * bytes and lyric text under "singer-songName" file names.
 */
package com.garrodex.lemonmusic.ui.adapter.playPageAdapter

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log

import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.HttpUtils
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.zip.DataFormatException
import java.util.zip.Inflater

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CoverLyricMate {
    private const val TAG = "CoverLyricMate"
    /**
     * Shared by all callers and not synchronized. It is set before the search and cleared on the
     * search failure paths, after a successful lyric, and as soon as the cover is reported.
     */
    private var isMatching = false
    /**
     * Returns with no callback at all while a match is running. Otherwise the callbacks are
     * invoked from the search callback and, for the lyric, from a main-thread post.
     */
    @JvmStatic
    fun matchingCoverLyric(music: Music, onCoverMate: OnCoverMate, onLyricMate: OnLyricMate) {
        if (isMatching) {
            return
        }
        isMatching = true
        // The "<unknown>" placeholder is blanked so it is not searched for; this changes the
        // caller's Music object. For example, singer "<unknown>" with title "Hello" gives the
        // query " Hello".
        if (music.singer.trim() == "<unknown>") music.singer = ""
        if (music.songName.trim() == "<unknown>") music.songName = ""
        // The millisecond timestamp makes every request URL distinct. The query is the trimmed
        // singer and title joined by a space, URL-encoded as UTF-8.
        val url = "https://shc.y.qq.com/soso/fcgi-bin/search_for_qq_cp?_=${System.currentTimeMillis()}&g_tk=&uin=&format=json&inCharset=utf-8&outCharset=utf-8&notice=0&platform=h5&needNewCode=1&w=" +
                OkHttpUtil.URLEncoder(music.singer.trim() + " " + music.songName.trim(), "UTF-8") +
                "&zhidaqu=1&catZhida=1&t=0&flag=1&ie=utf-8&sem=1&aggr=0&perpage=20&n=20&p=1&remoteplace=txt.mqq.all"
        // Origin and referer headers are sent with the search request.
        val map: MutableMap<String, String> = HashMap()
        map["origin"] = "https://i.y.qq.com"
        map["referer"] = "https://i.y.qq.com/"

        OkHttpUtil().get(url, map) { res: String?, code: Int ->
            Log.d(TAG, "matchingCover: $res")
            // A null or unparsable body leaves re null, so data, song and list stay null and the
            // empty-list branch below reports failure.
            var re: JSONObject? = null
            if (res != null) {
                re = try { JSONObject(res) } catch (e: JSONException) { e.printStackTrace(); null }
            }
            var data: JSONObject? = null
            var song: JSONObject? = null
            var list: JSONArray? = null
            // A missing "data", "song" or "list" key makes getJSONObject or getJSONArray throw
            // JSONException, which the outer catch turns into two failure callbacks.
            try {
                data = re?.getJSONObject("data")
                song = data?.getJSONObject("song")
                list = song?.getJSONArray("list")

                if (list != null) {
                    if (list.length() > 0) {
                        // Only the first hit is used, and its "albummid" is placed into a fixed
                        // 500x500 cover URL.
                        onCoverMate.onFinish(true, "http://y.gtimg.cn/music/photo_new/T002R500x500M000" +
                                list.getJSONObject(0).getString("albummid") + "_1.jpg?max_age=2592000")
                        // Clearing the flag here lets a new match start while this lyric is still
                        // loading.
                        isMatching = false

                        val songId = list.getJSONObject(0).getString("songmid")
                        val ur = "https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg?g_tk=5381&format=json&inCharset=utf-8&outCharset=utf-8&notice=0&platform=h5&needNewCode=1&ct=121&cv=0&songmid=$songId"
                        // The blocking request runs off the caller's thread, and results are
                        // posted to the main looper, so onLyricMate runs on the main thread.
                        Thread {
                            try {
                            val responseBody = HttpUtils.Request().url(ur).get()
                                    .header("Referer", "https://y.qq.com/portal/player.html")
                                    .header("Host", "c.y.qq.com")
                                    .header("Connection", "Keep-Alive").exec().body()
                            val bytes = responseBody.bytes()
                            // The body may be zlib-compressed; unzip hands back the bytes
                            // unchanged if inflating fails.
                            val data1 = unzip(bytes)
                            val lyricJson = String(data1)
                            Handler(Looper.getMainLooper()).post {
                                try {
                                    // The "lyric" field is Base64 text. A missing field or bad
                                    // Base64 lands in the catch below and gives the fixed no-lyric
                                    // message.
                                    val lyricWord = JSONObject(lyricJson).getString("lyric")
                                    val lyric = decodeToString(lyricWord)
                                    Log.d(TAG, "lyric:$lyric")
                                    onLyricMate.onFinish(true, lyric)
                                    isMatching = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onLyricMate.onFinish(false, "暂无歌词")
                                }
                            }
                            } catch (e: Exception) {
                                // Network or read errors still deliver the no-lyric message on the
                                // main thread.
                                e.printStackTrace()
                                Handler(Looper.getMainLooper()).post { onLyricMate.onFinish(false, "暂无歌词") }
                            }
                        }.start()
                    }
                }
                // With no list or an empty list, both callbacks report failure and the flag is
                // released.
                if (list == null || list.length() == 0) {
                    isMatching = false
                    onCoverMate.onFinish(false, "")
                    onLyricMate.onFinish(false, "暂无歌词")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                isMatching = false
                onCoverMate.onFinish(false, "")
                onLyricMate.onFinish(false, "暂无歌词")
            }
        }
    }

    /**
     * Downloads music.coverUrl and saves the bytes through outImageFile. A null or empty result is
     * ignored.
     */
    private fun outCoverFile(music: Music) {
        OkHttpUtil().getFile(music.coverUrl,object : OkHttpUtil.GetFileCallBack{
            override fun onGetFile(data: ByteArray?, code: Int) {
                if (data == null) return
                if (data.isNotEmpty()) {
                    outImageFile(data,music)
                }
            }
        })
    }
    /**
     * Writes the lyric as UTF-8 to Config.lyricDir as "singer-songName.lrc". An existing file is
     * left untouched, and write errors are only logged.
     */
    private fun outLyricFile(lyricText: String,music: Music) {
        val lyricFilePath = File(Config.lyricDir, "${music.singer}-${music.songName}.lrc").absolutePath
        Log.d("outLyricFile", "${lyricFilePath}----$lyricText")
        if (!File(lyricFilePath).exists()) {
            try {
                FileOutputStream(lyricFilePath).use { it.write(lyricText.toByteArray(StandardCharsets.UTF_8)) }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("outLyricFile", "${e}")
            }
        }
    }

    fun interface OnLyricMate {
        fun onFinish(isSuccess: Boolean, lyricText: String)
    }

    fun interface OnCoverMate {
        fun onFinish(isSuccess: Boolean, coverUrl: String)
    }

    /**
     * Decodes with Base64.DEFAULT flags, then builds the String with the platform default charset.
     */
    private fun decodeToString(str: String): String {
        return try {
            val decode = Base64.decode(str.toByteArray(charset("UTF-8")), Base64.DEFAULT)
            String(decode)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    // 解压 zlib 数据，失败时返回原数据
    private fun unzip(bs: ByteArray): ByteArray {
        // A default Inflater expects a zlib header, so raw deflate data or plain JSON fails here
        // and falls back to the input.
        val unzip = Inflater()
        unzip.reset()
        unzip.setInput(bs)
        val outputStream = ByteArrayOutputStream(bs.size)
        val bytes: ByteArray
        bytes = try {
            val buf = ByteArray(1024)
            // Inflates in 1024-byte chunks until the stream end. Zero output while input or a
            // dictionary is needed means the data is truncated or needs a dictionary. Throwing in
            // that case stops the loop from spinning forever and triggers the fallback to bs.
            while (!unzip.finished()) {
                val length = unzip.inflate(buf)
                if (length == 0 && (unzip.needsInput() || unzip.needsDictionary())) {
                    throw DataFormatException("incomplete zlib stream")
                }
                outputStream.write(buf, 0, length)
            }
            outputStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            bs
        }
        try {
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // end() releases the Inflater's native memory, and the Inflater cannot be used afterwards.
        unzip.end()
        return bytes
    }

    /**
     * Overwrites any image at Config.imageCacheDir as "singer-songName.jpg", the same path
     * MusicCoverLoader reads. Errors are only printed.
     */
    fun outImageFile(data: ByteArray,music: Music) {
        try {
            val path = File(Config.imageCacheDir, "${music.singer}-${music.songName}.jpg").absolutePath
            FileOutputStream(path).use { fileOutputStream -> fileOutputStream.write(data) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
