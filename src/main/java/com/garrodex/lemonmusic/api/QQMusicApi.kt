package com.garrodex.lemonmusic.api

import com.garrodex.lemonmusic.api.callback.LyricCallback

/** QQ Music play URLs by tone and lyrics, by song mid (Music.tag of QQ songs). */
object QQMusicApi {
    /** Gets "" when the song has no URL of that tone. */
    fun interface Callback {
        fun onMusicUrl(url: String)
    }

    /** type: QQMusicApiV2.TYPE_128, TYPE_320 or TYPE_FLAC. */
    @JvmStatic
    fun getMusicUrl(mid: String, type: String, callback: Callback) =
        ApiManage.request("${ApiManage.QQ_HOST}/song/url?mid=${ApiManage.enc(mid)}&type=${ApiManage.enc(type)}") { json, _ ->
            callback.onMusicUrl(json?.optString("url") ?: "")
        }

    @JvmStatic
    fun getMusicLyric(mid: String, callback: LyricCallback) =
        ApiManage.request("${ApiManage.QQ_HOST}/lyric?mid=${ApiManage.enc(mid)}") { json, msg ->
            if (json == null) callback.onFailure(Exception(msg)) else callback.onLyric(json.getString("lrc"))
        }
}
