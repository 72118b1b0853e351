package com.garrodex.lemonmusic.entity.kuWoSongList

/**
 * One KuWo song list card; listencnt is the play count as decimal text.
 */
class KuWoSongListItem {
    var id = ""
    var title = ""
    var img = ""
    var listencnt = "0"
}
