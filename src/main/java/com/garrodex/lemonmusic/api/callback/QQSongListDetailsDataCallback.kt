/*
 * Callback for a song list's songs and for its logo, name and description.
 */
package com.garrodex.lemonmusic.api.callback

import com.garrodex.lemonmusic.entity.music.Music

interface QQSongListDetailsDataCallback {
    fun onSongListItem(list: ArrayList<Music>)
    fun onLogoInfo(logo: String, dissname: String, desc: String)
}
