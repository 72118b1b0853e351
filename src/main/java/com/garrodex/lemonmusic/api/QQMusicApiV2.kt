package com.garrodex.lemonmusic.api

import com.google.gson.JsonArray
import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.entity.music.Music

object QQMusicApiV2 {
    private const val TAG = "QQMusicApiV2"

    /**
     * const values are inlined at each use, so reading them never runs this object's init block.
     */
    const val TYPE_128 = "128"
    const val TYPE_320 = "320"
    const val TYPE_FLAC = "flac"

    init {
        NativeUtil.classes2Init0(102)
    }

    /**
     * Assigned after the init block above, because Kotlin runs initializers in declaration order.
     */
    private var HOST = "http://203.0.113.21:3300"

    /**
     * 到QQ音乐获取地址
     * */
    external fun getMusicUrl(music: Music, callback: PlayUrlCallback)

    /**
     * 到QQ音乐获取地址 Url2
     * */
    external fun getMusicUrl2(mid: String, type: String, callback: PlayUrlCallback)

    /**
     * 获取高音质的地址
     * */
    external fun getMusicUrlHighSoundQuality(id: String, succeed: (JsonArray) -> Unit, fail: () -> Unit)


    // ========== Getters&&Setters ==========

    external fun getHOST(): String

    external fun setHOST(value: String)

}
