package com.garrodex.lemonmusic.api

import com.google.gson.JsonArray
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import kotlin.jvm.internal.Lambda

/**
 * 就绪的时候
 * */
internal class MusicUrlReady(
    private val data: JsonArray,
    private val callback: PlayUrlCallback
) : Lambda<Unit>(0), () -> Unit {

    /** The first entry with a url, in the order the server ranks them. */
    override fun invoke() {
        val url = data.map { it.asJsonObject["url"]?.takeUnless { e -> e.isJsonNull }?.asString ?: "" }.firstOrNull { it.isNotEmpty() }
        if (url == null) callback.onFailure(Exception("no url")) else callback.onPlayUrl(url)
    }

}
