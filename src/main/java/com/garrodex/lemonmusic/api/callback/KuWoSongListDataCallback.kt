package com.garrodex.lemonmusic.api.callback

import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem

/** One page of song lists; an empty list when there are no more or the request failed. */
interface KuWoSongListDataCallback {
    fun onSongListItem(list: ArrayList<KuWoSongListItem>)
}
