/*
 * Builds the header maps for two kinds of request. getAppHeaders takes the current Unix time in
 * seconds and the app id, writes them into one string in a fixed order, and puts that string,
 * passed through the Security encryptor, in "m". getUserHeaders returns fixed fields plus its own
 * seconds timestamp.
 */
package com.garrodex.lemonmusic.ui.ai_music

import com.one.security.Security
import com.garrodex.lemonmusic.app.Config

object HttpRequestHelper {

    //-------------------------------------http head---------------------------------------

    //app头
    fun getAppHeaders(): Map<String, String> {
        // Seconds, not milliseconds; the same string goes into both the "t" header and the signed
        // text, so both carry one instant.
        val t = (System.currentTimeMillis() / 1000).toString()
        val headers = mutableMapOf<String, String>()
        headers["t"] = t
        headers["app"] = Config.appId

        //加密
        val signStr = StringBuilder().apply {
            append("YOUR_SIGN_SALT")
            append("app=")
            append(Config.appId)
            append("t=")
            append(t)
            append("YOUR_SIGN_SALT")
            append(t)
        }
        headers["m"] = Security.getInstance().encrypt.encrypt(signStr.toString())

        return headers
    }

    //用户头
    fun getUserHeaders(): Map<String, String> {
        val map = HashMap<String, String>()
        // The clock is read again here, so it is separate from any timestamp in getAppHeaders.
        val time = System.currentTimeMillis() / 1000L
        map["time"] = "$time"
        map["appid"] = Config.appId
        map["udid"] = "00000000"
        map["sign"] = ""
        map["vt"] = "3"
        return map
    }
}
