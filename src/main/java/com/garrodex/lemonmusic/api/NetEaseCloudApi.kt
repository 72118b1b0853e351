/*
 * Holds NetEase endpoints and cookies as mutable process-wide state; init() copies the cookie into
 * the header map and HOST into HOST2.
 */
package com.garrodex.lemonmusic.api

object NetEaseCloudApi {
    @JvmField
    var netEaseSearchUrl = "http://music-search.example/"
    private var HOST = ""

    @JvmField
    var HOST2 = ""

    @JvmField
    var map: MutableMap<String, String> = HashMap()
    private var cookie = "YOUR_NETEASE_COOKIE"

    private var cookie2 = "YOUR_NETEASE_COOKIE_2"


    /**
     * Call this after setCookie or setHOST, because map and HOST2 keep only the values current at
     * this call.
     */
    fun init() {
        map["Cookie"] = cookie
        HOST2 = HOST
    }

    fun getCookie(): String = cookie

    fun setCookie(value: String) {
        cookie = value
    }

    fun getCookie2(): String = cookie2

    fun setCookie2(value: String) {
        cookie2 = value
    }

    fun getHOST(): String = HOST

    fun setHOST(value: String) {
        HOST = value
    }

    /**
     * These are built once, during object initialisation, while HOST2 is still "", so they hold
     * "/toplist" and "/comment/music?id=" regardless of later init() calls.
     */
    @JvmField
    var topList = HOST2 + "/toplist"
    @JvmField
    var commentMusic = HOST2 + "/comment/music?id="
}
