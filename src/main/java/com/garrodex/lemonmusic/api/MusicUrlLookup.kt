/*
 * Parses a song-urls reply for one Music. On result 100 it passes the data array to MusicUrlReady,
 * which picks the first non-empty url. Otherwise it fails with the server's errMsg, prefixed by
 * the song name.
 */
package com.garrodex.lemonmusic.api

import com.google.gson.JsonParser
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.entity.music.Music
import kotlin.jvm.internal.Lambda

/**
 * 获取播放地址回调
 * */
internal class MusicUrlLookup(
    private val music: Music,
    private val callback: PlayUrlCallback
) : Lambda<Unit>(2), (String, Int) -> Unit {

    /** key: the reply body, index: its HTTP code; {"result":100,"data":[{url, …}]} or {"result":400,"errMsg"}. */
    override fun invoke(key: String, index: Int) {
        try {
            val json = JsonParser.parseString(key).asJsonObject
            if (json["result"].asInt == 100) {
                MusicUrlReady(json["data"].asJsonArray, callback).invoke()
            } else {
                // The prefix names the track in the error, e.g. "SongName: errMsg".
                callback.onFailure(Exception(music.songName + ": " + json["errMsg"].asString))
            }
        } catch (e: Exception) {
            // Parse errors and exceptions raised inside MusicUrlReady or the callback all arrive
            // here as onFailure.
            callback.onFailure(e)
        }
    }
}
