/*
 * Receives fetched lyric text, stores it on the music, sends it to the play screen and writes it
 * to a lyric file. On failure a placeholder is shown and stored, but no file is written.
 */
package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.api.callback.LyricCallback
import com.garrodex.lemonmusic.entity.music.Music

class KuGouLyricCallback(
    private val music: Music,
    private val binder: MusicBinder
) : LyricCallback {    //歌词抓取的回调
    override fun onLyric(lyricText: String) {
        music.lyricText = lyricText
        binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, lyricText)
        binder.outLyricFile(lyricText, music)
    }

    override fun onFailure(e: Exception) {
        binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, "暂无歌词")
        music.lyricText = "暂无歌词"
    }
}
