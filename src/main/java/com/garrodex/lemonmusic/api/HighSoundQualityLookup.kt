package com.garrodex.lemonmusic.api

import com.google.gson.JsonArray
import com.nmmedit.protect.NativeUtil
import kotlin.jvm.internal.Lambda

/**
 * 获取高音质地址回调
 * */
private class HighSoundQualityLookup(
    private val id: String,
    private val succeed: (JsonArray) -> Unit,
    private val fail: () -> Unit
) : Lambda<Unit>(2), (String, Int) -> Unit {

    /**
     * Lambda arity 2 must match invoke's (String, Int) parameters; this setup runs once, before
     * any invoke.
     */
    companion object {
        init {
            NativeUtil.classes2Init0(164)
        }
    }

    external override fun invoke(key: String, index: Int)
}
