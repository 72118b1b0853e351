package com.garrodex.lemonmusic.api

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.entity.music.Music
import kotlin.jvm.internal.Lambda

/**
 * 获取播放地址回调
 * */
private class MusicUrlLookup(
    private val music: Music,
    private val callback: PlayUrlCallback
) : Lambda<Unit>(2), (String, Int) -> Unit {

    /**
     * Lambda arity 2 must match invoke's (String, Int) parameters; this setup runs once, before
     * any invoke.
     */
    companion object {
        init {
            NativeUtil.classes2Init0(153)
        }
    }

    external override fun invoke(key: String, index: Int)
}
