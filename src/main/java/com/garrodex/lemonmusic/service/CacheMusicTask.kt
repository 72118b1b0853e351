/*
 * Function object that caches a song only after confirming its path URL is reachable, registering
 * it with MusicCacheManage by tag and type.
 */
package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.api.Http302Utils
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.cache.MusicCacheManage

class CacheMusicTask(private val music: Music) : () -> Unit {
    override fun invoke() {
        if (Http302Utils.isUrlAccessible(music.path)) {
            MusicCacheManage.addMusicCache(music.tag, music.type, music.path)
        }
    }
}
