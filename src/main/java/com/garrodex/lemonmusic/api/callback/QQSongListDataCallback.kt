/*
 * Callback receiving the song-list items parsed from a list request.
 */
package com.garrodex.lemonmusic.api.callback

import com.garrodex.lemonmusic.entity.QQSongListItem

interface QQSongListDataCallback {
    fun onSongListItem(list: ArrayList<QQSongListItem>)
}
