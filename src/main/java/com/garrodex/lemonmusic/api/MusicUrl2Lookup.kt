package com.garrodex.lemonmusic.api

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import kotlin.jvm.internal.Lambda

/**
 * 获取播放地址回调
 * */
private class MusicUrl2Lookup(
    private val callback: PlayUrlCallback
) : Lambda<Unit>(2), (String, Int) -> Unit {

    /**
     * Arity 2 matches invoke's (String, Int) parameters; runs once, before any invoke.
     */
    companion object {
        init {
            NativeUtil.classes2Init0(65)
        }
    }

    external override fun invoke(key: String, index: Int)
}
