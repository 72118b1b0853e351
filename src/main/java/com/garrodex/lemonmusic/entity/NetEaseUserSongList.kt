/*
 * Saved song list record; every string field starts empty, even the nullable url and songListId.
 */
package com.garrodex.lemonmusic.entity

class NetEaseUserSongList {
    var id: Long? = null
    var time: Long = 0
    var title: String
    var info: String
    var coverUrl: String
    var url: String?
    var songListId: String?  // 原网易云歌单的ID
    init {
        title = ""
        info = ""
        coverUrl = ""
        url = ""
        songListId = ""
    }
}
