/*
 * Picks the first non-empty url from a url data array. A missing, JSON-null or empty url is mapped
 * to an empty string and skipped, and fail runs when no entry remains.
 */
package com.garrodex.lemonmusic.api.kugou

import com.google.gson.JsonArray

internal class KuGouApiMusicUrlInnerLambda(private val data : JsonArray,private val fail: () -> Unit,private val succeed: (String) -> Unit) : () -> Unit {

    /** The first entry with a url. */
    override fun invoke() {
        val url = data.map { it.asJsonObject["url"]?.takeUnless { e -> e.isJsonNull }?.asString ?: "" }.firstOrNull { it.isNotEmpty() }
        if (url == null) fail() else succeed(url)
    }

}
