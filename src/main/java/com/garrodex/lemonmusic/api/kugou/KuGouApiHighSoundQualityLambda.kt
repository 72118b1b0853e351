package com.garrodex.lemonmusic.api.kugou

import com.google.gson.JsonArray
import com.nmmedit.protect.NativeUtil

/**
 * Unlike the getMusicUrl handlers, succeed receives a JsonArray, not a URL string.
 */
internal class KuGouApiHighSoundQualityLambda(private val succeed: (JsonArray) -> Unit,private val fail: () -> Unit) : (String, Int) -> Unit {
    companion object {
        init {
            NativeUtil.classes2Init0(151)
        }
    }

    external override fun invoke(retMsg: String, state: Int)

}
