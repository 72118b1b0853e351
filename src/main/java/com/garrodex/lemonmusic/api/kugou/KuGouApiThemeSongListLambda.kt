/*
 * Handler that KuGouApi.getKuGouThemeSongList attaches to its request.
 */
package com.garrodex.lemonmusic.api.kugou

import com.garrodex.lemonmusic.entity.KuGouSongListItem
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * Turns a (retMsg, state) response, {"status":1,"data":{"list":[…]}}, into a song-list callback (empty on failure).
 */
internal class KuGouApiThemeSongListLambda(private val callback: (ArrayList<KuGouSongListItem>) -> Unit) : (String, Int) -> Unit {

    override fun invoke(retMsg: String, state: Int) {
        val list = try {
            // A missing data or list field throws, and the catch turns that into an empty list;
            // the state code is not consulted.
            val array = JsonParser.parseString(retMsg).asJsonObject["data"].asJsonObject["list"]
            // The TypeToken keeps the element type, so Gson builds KuGouSongListItem objects
            // rather than generic maps.
            Gson().fromJson<ArrayList<KuGouSongListItem>>(array, object : TypeToken<ArrayList<KuGouSongListItem>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
        // The callback runs exactly once, on success and on failure alike.
        callback(list)
    }

}
