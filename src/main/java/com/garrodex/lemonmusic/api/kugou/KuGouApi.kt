package com.garrodex.lemonmusic.api.kugou

import com.google.gson.JsonArray
import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.LyricCallback
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.entity.KuGouSongListItem
import com.garrodex.lemonmusic.entity.music.Music

object KuGouApi {
    /**
     * Object init blocks run in source order, so this one runs before TAG, HOST and map are set.
     */
    init {
        NativeUtil.classes2Init0(21)
    }

    var TAG = "KuGouApi"
    var HOST = ""
    var map = HashMap<String, String>()
    init {
        map["Cache-Control"] = "no-cache"
        map["Pragma"] = "no-cache"
        map["Referer"] = "https://www.kugou.com/"
        map["Cookie"] = "YOUR_KUGOU_COOKIE"
    }

    external fun search(keyword: String, page: Int, callback: MusicArrayListCallback)

    // Search result handler; its name is bound by the native code
    @JvmStatic
    private external fun `search$lambda_0`(list: ArrayList<Music>, callback: MusicArrayListCallback, msg: String, code: Int)

    external fun getLyric(music: Music, callback: LyricCallback)

    /**
     * JNI tells this from the public getLyric only by its parameter signature.
     */
    private external fun getLyric(id: String, accesskey: String, callback: LyricCallback)

    external fun getKuGouThemeSongList(callback: (ArrayList<KuGouSongListItem>) -> Unit)

    external fun getMusicUrl(music: Music, succeed: (String) -> Unit, fail: () -> Unit)

    external fun getMusicUrlHighSoundQuality(hash: String, succeed: (JsonArray) -> Unit, fail: () -> Unit)

    external fun getMusicUrl2(hash: String, callback: PlayUrlCallback)
}
