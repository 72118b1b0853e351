/*
 * Receives a downloaded cover: null or zero-length bytes fall back to the binder's current cover
 * bitmap and a rebuilt notification, while real bytes go to the binder to be read and written out.
 */
package com.garrodex.lemonmusic.service

import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

class CoverDownloadCallback(private val binder: MusicBinder, private val music: Music) :
    OkHttpUtil.GetFileCallBack {
    override fun onGetFile(data: ByteArray?, code: Int) {
        //把封面输出出来
        if (data == null || data.isEmpty()) {
            binder.playMainHandler?.send(PlayMainHandler.onGetCoverFinish, binder.coverBitmap)
            binder.notificationHelper.createNotification(true, music)
        } else {
            binder.readImage(data)
            binder.outImageFile(data)
        }
    }
}
