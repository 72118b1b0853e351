/*
 * Handles getMusicUrlHighSoundQuality replies. urlData checks for status 1, and fail also fires
 * for an empty data array, so succeed never receives zero entries.
 */
package com.garrodex.lemonmusic.api.kugou

import com.google.gson.JsonArray
import com.google.gson.JsonParser

internal class KuGouApiHighSoundQualityLambda(private val succeed: (JsonArray) -> Unit,private val fail: () -> Unit) : (String, Int) -> Unit {

    /** {"status":1,"data":[{url, br, format, size, ts}]} */
    override fun invoke(retMsg: String, state: Int) {
        val data = KuGouApi.urlData(retMsg)
        if (data != null && data.size() > 0) succeed(data) else fail()
    }

}
