/*
 * Holds a music URL for a musicId with a timestamp; musicType starts at 5.
 */
package com.garrodex.lemonmusic.entity

class MusicCache {
    /**
     * 60 * 60 * 24 = 86,400 seconds, one day.
     */
    val CACHE_STALE_SEC: Long = 60 * 60 * 24
    var id: Long? = null
    var time: Long = 0
    var musicId: String
    var musicUrl: String
    var musicType: Int
    override fun toString(): String {
        return "MusicCache(id=$id, time=$time, musicId='$musicId', musicUrl='$musicUrl', musicType=$musicType)"
    }

    init {
        musicId = ""
        musicUrl = ""
        musicType = 5
    }
}
