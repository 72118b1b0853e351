package com.garrodex.lemonmusic.api.kugou

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.entity.music.Music

/**
 * Keeps music beside both handlers because invoke receives only retMsg and state.
 */
internal class KuGouApiMusicUrlLambda(private val music: Music,private val fail: () -> Unit,private val succeed: (String) -> Unit) : (String, Int) -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(177)
        }
    }

    external override fun invoke(retMsg: String, state: Int)

}
