/*
 * No-op implementation of every PlayCallBack method, so a listener can extend it and override only
 * the events it needs.
 */
package com.garrodex.lemonmusic.service

import android.graphics.Bitmap
import com.garrodex.lemonmusic.entity.music.Music

open class SimplerPlayCallback : PlayCallBack {
    override fun onWaiting(music: Music) {
    }

    override fun onStart(music: Music) {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onContinue() {
    }

    override fun onGetCoverFinish(bitmap: Bitmap) {
    }

    override fun onLyricFinish(lyric: String) {
    }

    override fun onPlayState(state: Int) {
    }

    /**
     * position arrives in whole seconds, already divided by PlayMainHandler.
     */
    override fun onCurrentPosition(position: Int) {
    }

    override fun onDuration(duration: Int?) {
    }

    override fun onIsLike(isLike: Boolean) {
    }
}
