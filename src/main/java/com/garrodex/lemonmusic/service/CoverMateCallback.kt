/*
 * Reacts to a cover-matching result: on success it stores the matched URL on the music and
 * downloads it, with CoverDownloadCallback handling the bytes. On failure it sends the binder's
 * current cover to the play screen and rebuilds the notification.
 */
package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.CoverLyricMate
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

class CoverMateCallback(private val music: Music, private val binder: MusicBinder) :
    CoverLyricMate.OnCoverMate {//封面抓取
    override fun onFinish(isSuccess: Boolean, coverUrl: String) {
        if (isSuccess) {
            music.coverUrl = coverUrl
            OkHttpUtil().getFile(music.coverUrl, CoverDownloadCallback(binder, music))
        } else {
            binder.playMainHandler?.send(PlayMainHandler.onGetCoverFinish, binder.coverBitmap)
            binder.notificationHelper.createNotification(true, music)
        }
    }
}
