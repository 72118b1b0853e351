package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.CoverLyricMate

class LyricMateCallback(private val music: Music, private val binder: MusicBinder) :
    CoverLyricMate.OnLyricMate {//歌词抓取的回调
    /**
     * isSuccess is not checked; whatever lyricText arrives is stored, shown and written to file.
     */
    override fun onFinish(isSuccess: Boolean, lyricText: String) {
        music.lyricText = lyricText
        binder.playMainHandler?.send(7, lyricText)
        binder.outLyricFile(lyricText, music)
    }
}
