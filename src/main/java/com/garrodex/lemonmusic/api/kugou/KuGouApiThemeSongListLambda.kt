package com.garrodex.lemonmusic.api.kugou

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.entity.KuGouSongListItem

/**
 * Turns a (retMsg, state) response into a song-list callback through the native invoke.
 */
internal class KuGouApiThemeSongListLambda(private val callback: (ArrayList<KuGouSongListItem>) -> Unit) : (String, Int) -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(155)
        }
    }

    external override fun invoke(retMsg: String, state: Int)

}
