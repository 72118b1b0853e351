package com.garrodex.lemonmusic.api.kugou

import com.garrodex.lemonmusic.api.callback.LyricCallback
import org.json.JSONObject

/**
 * First lyric stage: the lyric candidates of a song hash.
 */
internal class KuGouApiLyricCandidatesLambda(private val callback: LyricCallback) : (String, Int) -> Unit {

    /** {"status":200,"candidates":[{"id","accesskey"}]}: the first candidate's lyric is fetched. */
    override fun invoke(retMsg: String, state: Int) {
        try {
            val candidate = JSONObject(retMsg).getJSONArray("candidates").getJSONObject(0)
            KuGouApi.getLyric(candidate.getString("id"), candidate.getString("accesskey"), callback)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

}
