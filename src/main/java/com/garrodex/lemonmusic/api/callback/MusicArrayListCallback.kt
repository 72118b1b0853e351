/*
 * Callback receiving the songs a search or list request produced.
 */
package com.garrodex.lemonmusic.api.callback

import com.garrodex.lemonmusic.entity.music.Music

interface MusicArrayListCallback {
    fun onMusicList(list: ArrayList<Music>)
}
