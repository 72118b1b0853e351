/*
 * Stores a user song list whose tracks are kept as JSON array text in jsonText, alongside title,
 * cover, url, id and time.
 */
package com.garrodex.lemonmusic.entity

import com.garrodex.lemonmusic.entity.music.Music

import kotlin.jvm.JvmStatic

import org.json.JSONArray

class CustomSongList {
    var id: Long? = null
    var title: String
    var cover: String
    var url: String
    var jsonText: String
    var time: Long = 0
    /**
     * Parses the whole of jsonText as an array, appends the track's JSON object and writes the
     * array back, so jsonText must already hold array text.
     */
    fun addMusic(music: Music) {
        val songsArr = JSONArray(jsonText)
        songsArr.put(music.toJsonObj())
        jsonText = songsArr.toString()
    }
    override fun toString(): String {
        return "CustomSongList(id=$id, title='$title', cover='$cover', url='$url', jsonText='$jsonText', time=$time)"
    }
    companion object {
        // Always yields an empty string; the list is not serialized
        @JvmStatic
        fun musicList2JsonText(arrayList: ArrayList<Music>): String {
            return ""
        }
    }

    init {
        title = ""
        cover = ""
        url = ""
        jsonText = ""
    }
}
