/*
 * Main-thread dispatcher for playback events. Any thread calls send with one of the companion type
 * codes and a payload. handleMessage then runs on the main looper and casts the payload to the
 * type that code expects. It calls the matching method on each callback in
 * MusicBinder.getInstance().callbacks.
 */
package com.garrodex.lemonmusic.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.garrodex.lemonmusic.entity.music.Music

class PlayMainHandler : Handler(Looper.getMainLooper()) {

    companion object {
        const val onWait = 0
        const val onStart = 1
        const val onStop = 2
        const val onPause = 3
        const val onContinue = 4
        const val onGetCoverFinish = 5
        const val onPlayState = 6
        const val onLyricFinish = 7
        const val onCurrentPosition = 8
        const val onDuration = 9
        const val onIsLike = 10
    }

    /**
     * type becomes msg.what and obj the payload. The payload may be null only for codes that
     * ignore it: stop, pause, continue and cover.
     */
    fun send(type: Int, obj: Any?) {
        val message = obtainMessage(type, obj)
        sendMessage(message)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            onWait -> {
                // A payload of the wrong type, or null, throws here on the main thread.
                val music = msg.obj as Music
                MusicBinder.getInstance().callbacks.forEach {
                    it.onWaiting(music)
                }
            }

            onStart -> {
                val music = msg.obj as Music
                MusicBinder.getInstance().callbacks.forEach {
                    it.onStart(music)
                }
            }

            onStop -> {
                MusicBinder.getInstance().callbacks.forEach {
                    it.onStop()
                }
            }

            onPause -> {
                MusicBinder.getInstance().callbacks.forEach {
                    it.onPause()
                }
            }

            onContinue -> {
                MusicBinder.getInstance().callbacks.forEach {
                    it.onContinue()
                }
            }

            onGetCoverFinish -> {
                MusicBinder.getInstance().callbacks.forEach {
                    // Ignores msg.obj and reads the binder's current bitmap; listeners are skipped
                    // while it is null.
                    val coverBitmap = MusicBinder.getInstance().coverBitmap
                    if (coverBitmap != null) {
                        it.onGetCoverFinish(coverBitmap)
                    }
                }
            }

            onPlayState -> {
                val state = msg.obj as Int
                MusicBinder.getInstance().callbacks.forEach {
                    it.onPlayState(state)
                }
            }

            onLyricFinish -> {
                val lyric = msg.obj as String
                MusicBinder.getInstance().callbacks.forEach {
                    it.onLyricFinish(lyric)
                }
            }

            onCurrentPosition -> {
                // The payload is in milliseconds and is truncated to whole seconds, e.g. 65432
                // becomes 65.
                val currentPosition: Int = (msg.obj as Int).div(1000)
                val time = MusicPlayerEngine.secToTime(currentPosition)
                MusicBinder.getInstance().callbacks.forEach {
                    it.onCurrentPosition(currentPosition)
                }
            }

            onDuration -> {
                // The cast is to non-null Int, so a null payload fails here even though onDuration
                // accepts null.
                val duration = msg.obj as Int
                MusicBinder.getInstance().callbacks.forEach {
                    it.onDuration(duration)
                }
            }

            onIsLike -> {
                val isLike = msg.obj as Boolean
                MusicBinder.getInstance().callbacks.forEach {
                    it.onIsLike(isLike)
                }
            }
        }
    }
}
