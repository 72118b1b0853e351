package com.garrodex.lemonmusic.service.cache

/** The cached play URL, or "" when there is none (or it is stale). */
interface MusicFindCacheCallback {
    fun onCacheUrl(url: String)
}
