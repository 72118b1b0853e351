/*
 * Copies a received cover URL into both cover fields of the music, overwriting any values already
 * there.
 */
package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.entity.music.Music

/** 封面url */
internal class KuWoCoverHandler(private val music: Music) : (String) -> Unit {
    override fun invoke(it: String) {
        music.coverUrl = it
        music.coverUrl2 = it
    }
}
