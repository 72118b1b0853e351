/*
 * Decides where a MaoEr track's play URL comes from. An empty cache result asks ApiManage for a
 * fresh URL, with MaoErPlayUrlCallback handling the reply. A cached URL becomes the music's path,
 * and playback starts directly.
 */
package com.garrodex.lemonmusic.service

import android.text.TextUtils
import android.util.Log
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.cache.MusicFindCacheCallback

/** MaoEr播放 缓存 */
class MaoErCacheCallback(
    private val music: Music,
    private val binder: MusicBinder
) : MusicFindCacheCallback {
    override fun onCacheUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            //缓存不存在 需要重新获取
            ApiManage.getMaoErPlayUrl(
                music,
                MaoErPlayUrlCallback(music, binder)
            )
        } else {
            Log.d("MusicBinder", "playMaoEr: 缓存: $url")
            //获取到的缓存后
            music.path = url
            binder.startMusic2(music)
        }
    }
}
