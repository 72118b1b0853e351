/*
 * Listener contract for playback events, with one method per PlayMainHandler message type.
 * PlayMainHandler calls these on the main thread. PlaySateCode holds integer state constants, from
 * -1 for error to 7 for stop.
 */
package com.garrodex.lemonmusic.service

import android.graphics.Bitmap
import com.garrodex.lemonmusic.entity.music.Music

interface PlayCallBack {
    //歌曲开始加载时触发
    fun onWaiting(music: Music)

    //歌曲开始播放时触发
    fun onStart(music: Music)

    //歌曲停止播放时触发
    fun onStop()

    //歌曲暂停时触发
    fun onPause()

    //歌曲继续播放时触发
    fun onContinue()

    //歌曲封面加载完成时触发
    fun onGetCoverFinish(bitmap: Bitmap)

    //歌曲歌词加载完成时触发
    fun onLyricFinish(lyric: String)

    //播放状态事件
    fun onPlayState(state: Int)

    //当前歌曲播放进度
    fun onCurrentPosition(position: Int)

    //歌曲总时长
    fun onDuration(duration: Int?)

    //是否收藏回调
    fun onIsLike(isLike: Boolean)

    /**
     * This numbering differs from PlayMainHandler's message types: continue is 2 here but 4 there,
     * so the two sets must not be mixed.
     */
    object PlaySateCode {
        const val PLAY_STATE_ERROR = -1
        const val PLAY_STATE_START = 1
        const val PLAY_STATE_CONTINUE = 2
        const val PLAY_STATE_PAUSE = 3
        const val PLAY_STATE_FINISH = 4
        const val PLAY_STATE_BUFFER = 5
        const val PLAY_STATE_BUFFER_FINISH = 6
        const val PLAY_STATE_WAIT = 0
        const val PLAY_STATE_STOP = 7
    }
}
