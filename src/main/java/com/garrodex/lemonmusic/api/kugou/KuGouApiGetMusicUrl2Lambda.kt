/*
 * Parses the single-url reply of KuGouApi.getMusicUrl2. A status other than 1 becomes an Exception
 * carrying the reply's error text, so that case and any parse failure reach onFailure; onPlayUrl
 * runs only on success.
 */
package com.garrodex.lemonmusic.api.kugou

import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import org.json.JSONObject

/**
 * Passes a (retMsg, state) response, {"status":1,"url"} or {"status":0,"error"}, on to PlayUrlCallback.
 */
internal class KuGouApiGetMusicUrl2Lambda(private val callback: PlayUrlCallback) : (String, Int) -> Unit {

    override fun invoke(retMsg: String, state: Int) {
        val url = try {
            val json = JSONObject(retMsg)
            if (json.getInt("status") != 1) throw Exception(json.optString("error"))
            json.getString("url")
        } catch (e: Exception) {
            callback.onFailure(e)
            return
        }
        callback.onPlayUrl(url)
    }

}
