/*
 * Plain holder for one song-list entry, with zero and empty defaults.
 */
package com.garrodex.lemonmusic.entity

class QQSongListItem {
    var listennum = 0
    var dissid = ""
    var createtime = ""
    var dissname = ""
    var imgurl = ""
}
