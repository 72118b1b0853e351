package com.garrodex.lemonmusic.api.kugou

import android.util.Base64
import com.garrodex.lemonmusic.api.callback.LyricCallback
import org.json.JSONObject

/**
 * Second lyric stage: the lyric content of a candidate.
 */
internal class KuGouApiLyricContentLambda(private val callback: LyricCallback) : (String, Int) -> Unit {

    /** {"status":200,"content":"<base64 of the LRC text>"} */
    override fun invoke(retMsg: String, state: Int) {
        val lyric = try {
            String(Base64.decode(JSONObject(retMsg).getString("content"), Base64.DEFAULT))
        } catch (e: Exception) {
            callback.onFailure(e)
            return
        }
        callback.onLyric(lyric)
    }

}
