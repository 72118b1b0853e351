package com.garrodex.lemonmusic.api.kugou

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.LyricCallback

/**
 * Has the same shape as KuGouApiGetLyricLambda2, but each class runs its own native init.
 */
internal class KuGouApiGetLyricLambda1(private val callback: LyricCallback) : (String, Int) -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(148)
        }
    }

    external override fun invoke(retMsg: String, state: Int)

}
