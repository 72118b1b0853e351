/*
 * Stores and looks up play URLs as MusicCache rows in an ObjectBox box. addMusicCache updates the
 * row for a given id and type, or creates one, and stamps it with the current time in
 * milliseconds. findMusicCache deletes an expired row and reports "" through the callback. Both
 * use find, which returns the first row matching both id and type.
 */
package com.garrodex.lemonmusic.service.cache

import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.MusicCache
import com.garrodex.lemonmusic.entity.MusicCache_

/** Resolved play URLs by (source id, source type), kept for MusicCache.CACHE_STALE_SEC. */
object MusicCacheManage {

    fun addMusicCache(musicId: String, musicType: Int, musicUrl: String) {
        // An empty id or URL writes nothing.
        if (musicId.isEmpty() || musicUrl.isEmpty()) return
        val box = App.instance.musicCacheBoxStore
        val cache = find(musicId, musicType) ?: MusicCache()
        cache.musicId = musicId
        cache.musicType = musicType
        cache.musicUrl = musicUrl
        cache.time = System.currentTimeMillis()
        box.put(cache)
    }

    fun findMusicCache(musicId: String, musicType: Int, callback: MusicFindCacheCallback) {
        val cache = find(musicId, musicType)
        if (cache != null && System.currentTimeMillis() - cache.time > cache.CACHE_STALE_SEC * 1000) {
            App.instance.musicCacheBoxStore.remove(cache)
            callback.onCacheUrl("")
            return
        }
        callback.onCacheUrl(cache?.musicUrl ?: "")
    }

    private fun find(musicId: String, musicType: Int): MusicCache? {
        App.instance.musicCacheBoxStore.query(
            MusicCache_.musicId.equal(musicId).and(MusicCache_.musicType.equal(musicType))
        ).build().use { return it.findFirst() }
    }
}
