/*
 * Makes the same cache decision for MiGu tracks. An empty cached URL triggers
 * ApiManage.getMiGuPlayUrl with MiGuPlayUrlCallback. A non-empty URL is set as the music's path
 * and played at once, without asking ApiManage.
 */
package com.garrodex.lemonmusic.service

import android.text.TextUtils
import android.util.Log
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.cache.MusicFindCacheCallback

/**咪咕播放 缓存 */
class MiGuCacheCallback(
    private val music: Music,
    private val binder: MusicBinder
) : MusicFindCacheCallback {
    override fun onCacheUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            //缓存不存在 需要重新获取
            ApiManage.getMiGuPlayUrl(
                music,
                MiGuPlayUrlCallback(music, binder)
            )
        } else {
            Log.d("MusicBinder", "playMiGu: 缓存: $url")
            //获取到的缓存后
            music.path = url
            binder.startMusic2(music)
        }
    }
}
