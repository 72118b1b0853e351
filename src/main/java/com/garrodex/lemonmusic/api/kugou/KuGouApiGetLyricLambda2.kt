package com.garrodex.lemonmusic.api.kugou

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.LyricCallback

/**
 * Has the same shape as KuGouApiGetLyricLambda1, but each class runs its own native init.
 */
internal class KuGouApiGetLyricLambda2(private val callback: LyricCallback) : (String, Int) -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(149)
        }
    }

    external override fun invoke(retMsg: String, state: Int)

}
