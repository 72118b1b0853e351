package com.garrodex.lemonmusic.api.callback

import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem

interface KuWoSongListDataCallback {
    fun onSongListItem(list: ArrayList<KuWoSongListItem>)
}
