/*
 * Fills in a cover only when the music has no cover URL yet. It sets both cover fields to the
 * given picture, notifies the play screen, rebuilds the notification and asks the binder to load
 * the image.
 */
package com.garrodex.lemonmusic.service

import android.text.TextUtils
import com.garrodex.lemonmusic.entity.music.Music

/** 处理回调pic的嵌套 */
internal class KuWoCoverCallback(private val music: Music, private val binder: MusicBinder) :
    (String) -> Unit {
    override fun invoke(pic: String) {
        if (TextUtils.isEmpty(music.coverUrl)) {
            music.coverUrl = pic
            music.coverUrl2 = pic
            binder.playMainHandler?.send(PlayMainHandler.onGetCoverFinish, binder.coverBitmap)
            binder.notificationHelper.createNotification(true, music)
            binder.loadImage(music)
        }
    }
}
