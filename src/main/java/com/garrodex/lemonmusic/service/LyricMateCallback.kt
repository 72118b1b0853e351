package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.CoverLyricMate

class LyricMateCallback(private val music: Music, private val binder: MusicBinder) :
    CoverLyricMate.OnLyricMate {//歌词抓取的回调
    /**
     * lyricText is shown; only lyricText from a successful fetch is stored and written to file.
     */
    override fun onFinish(isSuccess: Boolean, lyricText: String) {
        binder.playMainHandler?.send(PlayMainHandler.onLyricFinish, lyricText)
        if (!isSuccess) return
        music.lyricText = lyricText
        binder.outLyricFile(lyricText, music)
    }
}
