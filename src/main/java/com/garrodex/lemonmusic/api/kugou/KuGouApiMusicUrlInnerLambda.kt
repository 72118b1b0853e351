package com.garrodex.lemonmusic.api.kugou

import com.google.gson.JsonArray
import com.nmmedit.protect.NativeUtil

/**
 * Holds data and both handlers because invoke itself takes no arguments.
 */
internal class KuGouApiMusicUrlInnerLambda(private val data : JsonArray,private val fail: () -> Unit,private val succeed: (String) -> Unit) : () -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(45)
        }
    }

    external override fun invoke()

}
