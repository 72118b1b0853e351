/*
 * Gson target for one song-list entry; the SerializedName annotations map snake_case keys such as
 * play_count onto camelCase fields, and absent keys leave these defaults in place.
 */
package com.garrodex.lemonmusic.entity

import com.google.gson.annotations.SerializedName

class KuGouSongListItem {
    @SerializedName("id")
    var id = 0
    @SerializedName("play_count")
    var playCount = 0
    @SerializedName("pic_net_save")
    var picNetSave = ""
    @SerializedName("title")
    var title = ""
    @SerializedName("type")
    var type = ""
    @SerializedName("en_title")
    var enTitle = ""
    @SerializedName("pic")
    var pic = ""
    @SerializedName("intro")
    var intro = ""
    @SerializedName("detail_pic")
    var detailPic = ""
}
