/*
 * Builds QQ Music song-url requests against a configurable HOST and passes each reply body and
 * HTTP code to a lookup object, which parses it and drives the caller's callbacks. getMusicUrl and
 * getMusicUrlHighSoundQuality both query /song/urls and differ only in how the reply is read.
 * getMusicUrl2 asks /song/url for one mid at a chosen quality.
 */
package com.garrodex.lemonmusic.api

import com.google.gson.JsonArray
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.entity.music.Music

object QQMusicApiV2 {
    private const val TAG = "QQMusicApiV2"

    /**
     * These are the quality values passed as type to getMusicUrl2.
     */
    const val TYPE_128 = "128"
    const val TYPE_320 = "320"
    const val TYPE_FLAC = "flac"

    private var HOST = "http://203.0.113.21:3300"

    /**
     * 到QQ音乐获取地址
     * */
    fun getMusicUrl(music: Music, callback: PlayUrlCallback) {
        val lookup = MusicUrlLookup(music, callback)
        // Each query value goes through ApiManage.enc before it is joined into the URL.
        OkHttpUtil().get("$HOST/song/urls?id=${ApiManage.enc(music.tag)}") { body, code -> lookup(body, code) }
    }

    /**
     * 到QQ音乐获取地址 Url2
     * */
    fun getMusicUrl2(mid: String, type: String, callback: PlayUrlCallback) {
        val lookup = MusicUrl2Lookup(callback)
        OkHttpUtil().get("$HOST/song/url?id=${ApiManage.enc(mid)}&type=${ApiManage.enc(type)}") { body, code -> lookup(body, code) }
    }

    /**
     * 获取高音质的地址
     * */
    fun getMusicUrlHighSoundQuality(id: String, succeed: (JsonArray) -> Unit, fail: () -> Unit) {
        val lookup = HighSoundQualityLookup(id, succeed, fail)
        OkHttpUtil().get("$HOST/song/urls?id=${ApiManage.enc(id)}") { body, code -> lookup(body, code) }
    }


    // ========== Getters&&Setters ==========

    fun getHOST(): String = HOST

    /**
     * Each request reads HOST when it builds its URL, so a change affects only requests started
     * afterwards.
     */
    fun setHOST(value: String) {
        HOST = value
    }

}
