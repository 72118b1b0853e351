/*
 * Reads a single-url reply body and reports the url string, or a failure carrying the server's
 * errMsg, to the PlayUrlCallback.
 */
package com.garrodex.lemonmusic.api

import com.google.gson.JsonParser
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import kotlin.jvm.internal.Lambda

/**
 * 获取播放地址回调
 * */
internal class MusicUrl2Lookup(
    private val callback: PlayUrlCallback
) : Lambda<Unit>(2), (String, Int) -> Unit {

    /** key: the reply body, index: its HTTP code; {"result":100,"data":"<url>"} or {"result":400,"errMsg"}. */
    override fun invoke(key: String, index: Int) {
        try {
            val json = JsonParser.parseString(key).asJsonObject
            if (json["result"].asInt == 100) callback.onPlayUrl(json["data"].asString)
            else callback.onFailure(Exception(json["errMsg"].asString))
        } catch (e: Exception) {
            // This also catches a missing errMsg on a non-100 result and any exception thrown by
            // onPlayUrl itself, so onFailure can follow an onPlayUrl call.
            callback.onFailure(e)
        }
    }
}
