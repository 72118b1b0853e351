/*
 * Handles KuGouApi.getMusicUrl replies: a reply that urlData rejects calls fail directly;
 * otherwise KuGouApiMusicUrlInnerLambda picks the first usable url from the data array.
 */
package com.garrodex.lemonmusic.api.kugou

import com.garrodex.lemonmusic.entity.music.Music

internal class KuGouApiMusicUrlLambda(private val music: Music,private val fail: () -> Unit,private val succeed: (String) -> Unit) : (String, Int) -> Unit {

    override fun invoke(retMsg: String, state: Int) {
        val data = KuGouApi.urlData(retMsg)
        if (data == null) fail() else KuGouApiMusicUrlInnerLambda(data, fail, succeed).invoke()
    }

}
