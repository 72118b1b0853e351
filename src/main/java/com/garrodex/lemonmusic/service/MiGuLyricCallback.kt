/*
 * Handles the lyric result for one song: success stores the text on the song, broadcasts it
 * through the binder's main handler, then writes a lyric file.
 */
package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.api.callback.LyricCallback
import com.garrodex.lemonmusic.entity.music.Music

class MiGuLyricCallback(private val music: Music, private val binder: MusicBinder) : LyricCallback {
    override fun onLyric(lyricText: String) {
        music.lyricText = lyricText
        binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, lyricText)
        binder.outLyricFile(lyricText, music)
    }

    override fun onFailure(e: Exception) {
        // Failure stores and broadcasts the same placeholder text but writes no lyric file.
        binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, "暂无歌词")
        music.lyricText = "暂无歌词"
    }
}
