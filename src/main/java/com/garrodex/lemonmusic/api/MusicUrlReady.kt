package com.garrodex.lemonmusic.api

import com.google.gson.JsonArray
import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import kotlin.jvm.internal.Lambda

/**
 * 就绪的时候
 * */
private class MusicUrlReady(
    private val data: JsonArray,
    private val callback: PlayUrlCallback
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Lambda arity 0 must match the () -> Unit type; this setup runs once, before any invoke.
     */
    companion object {
        init {
            NativeUtil.classes2Init0(84)
        }
    }

    external override fun invoke()

}
