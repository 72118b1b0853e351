package com.garrodex.lemonmusic.api

import com.nmmedit.protect.NativeUtil

object NetEaseCloudApi {
    init {
        // Declared before the properties, so it runs first on object load, ahead of every field
        // initializer below.
        NativeUtil.classes2Init0(171)
    }

    @JvmField
    var netEaseSearchUrl = "http://music-search.example/"
    private var HOST = ""

    @JvmField
    var HOST2 = ""

    @JvmField
    var map: MutableMap<String, String> = HashMap()
    private var cookie = "YOUR_NETEASE_COOKIE"

    private var cookie2 = "YOUR_NETEASE_COOKIE_2"


    external fun init()

    external fun getCookie(): String

    external fun setCookie(value: String)

    external fun getCookie2(): String

    external fun setCookie2(value: String)

    external fun getHOST(): String

    external fun setHOST(value: String)

    /**
     * Built once at object load while HOST2 is still empty; later HOST2 changes do not update
     * topList or commentMusic.
     */
    @JvmField
    var topList = HOST2 + "/toplist"
    @JvmField
    var commentMusic = HOST2 + "/comment/music?id="
}
