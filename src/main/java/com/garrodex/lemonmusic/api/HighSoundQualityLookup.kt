/*
 * Turns a song-urls reply body into either the success callback with its data array or the failure
 * callback; the HTTP code argument is not read.
 */
package com.garrodex.lemonmusic.api

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlin.jvm.internal.Lambda

/**
 * 获取高音质地址回调
 * */
internal class HighSoundQualityLookup(
    private val id: String,
    private val succeed: (JsonArray) -> Unit,
    private val fail: () -> Unit
) : Lambda<Unit>(2), (String, Int) -> Unit {

    /** key: the reply body, index: its HTTP code; {"result":100,"data":[{url, br, format, size, ts}]}. */
    override fun invoke(key: String, index: Int) {
        val data = try {
            val json = JsonParser.parseString(key).asJsonObject
            if (json["result"].asInt == 100) json["data"].asJsonArray else null
        } catch (e: Exception) {
            // A malformed body, a missing field or a wrong JSON type all end here as null, so they
            // reach fail() instead of throwing.
            null
        }
        // An empty array also counts as failure, so succeed only ever receives at least one entry.
        if (data != null && data.size() > 0) succeed(data) else fail()
    }
}
