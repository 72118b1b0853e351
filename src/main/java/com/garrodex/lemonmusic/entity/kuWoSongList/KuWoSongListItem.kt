package com.garrodex.lemonmusic.entity.kuWoSongList

/** A song list of the KuWo square: listencnt is a decimal play count. */
class KuWoSongListItem {
    var id = ""
    var title = ""
    var img = ""
    var listencnt = "0"
}
