package com.garrodex.lemonmusic.api.kugou

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback

/**
 * Passes a (retMsg, state) response on to PlayUrlCallback through the native invoke.
 */
internal class KuGouApiGetMusicUrl2Lambda(private val callback: PlayUrlCallback) : (String, Int) -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(150)
        }
    }

    external override fun invoke(retMsg: String, state: Int)

}
