package com.garrodex.lemonmusic.ui.ai_music

import android.content.Context
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

/** Reports a user event (e.g. "001" create, "002" ad click) to the AI-music server; the answer is not used. */
object EventSubmitHelper {
    fun submit(context: Context, event: String) {
        OkHttpUtil().post(
            Config.aiMusicPathUrl + "submit_event",
            mapOf("event" to event),
            HttpRequestHelper.getAppHeaders()
        ) { _, _ -> }
    }
}
