/*
 * Handles lyric text from a lookup. Empty text shows and stores a placeholder. Otherwise the text
 * is stored, shown and written to a lyric file. Both paths clear the binder's loading flag at
 * once, with no delay.
 */
package com.garrodex.lemonmusic.service

import android.text.TextUtils
import com.garrodex.lemonmusic.entity.music.Music

/** 处理回调lyricText的嵌套 */
internal class KuWoLyricTextCallback(
    private val binder: MusicBinder,
    private val music: Music) :
    (String) -> Unit {
    override fun invoke(lyricText: String) {
        if (TextUtils.isEmpty(lyricText)) {
            binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, "暂无歌词")
            music.lyricText = "暂无歌词"
            binder.isLoading = (false)
        } else {
            music.lyricText = lyricText
            binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, lyricText)
            binder.outLyricFile(lyricText, music)
            binder.isLoading = (false)
        }
    }
}
