/*
 * Hosts playback as a media browser service. onCreate builds the media session, publishes its
 * token, creates the MusicBinder and takes a partial wake lock; onDestroy releases the session and
 * then the lock. Media browser binds go to the framework binder, and every other bind gets the
 * shared MusicBinder. The constructed instance and the binder live in companion fields, so
 * getInstance works only once a service object exists.
 */
package com.garrodex.lemonmusic.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat

open class MusicService : MediaBrowserServiceCompat() {
    var mediaSession: MediaSessionCompat? = null
    var mWakeLock: PowerManager.WakeLock? = null

    companion object {
        private const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"
        /**
         * Set in onCreate, which Android runs before onBind, so onBind can return it.
         */
        private lateinit var musicBinder: MusicBinder
        private lateinit var musicService: MusicService

        /**
         * Throws UninitializedPropertyAccessException if no MusicService has been constructed yet.
         */
        @JvmStatic
        fun getInstance(): MusicService {
            return musicService
        }
    }

    init {
        musicService = this
    }

    override fun onBind(intent: Intent): IBinder {
        try {
            // SERVICE_INTERFACE is the MediaBrowserServiceCompat action; only those binds reach
            // the base class.
            if (intent.action == SERVICE_INTERFACE) {
                return super.onBind(intent)
            }
            return musicBinder
        } catch (e: Exception) {
            throw UnsupportedOperationException("Not yet implemented")
        }
    }

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, "MusicService").also {
            // Media browser clients can connect only once this session token is set.
            sessionToken = it.sessionToken
        }

        musicBinder = MusicBinder(this)

        initConfig()
    }

    override fun onDestroy() {
        mediaSession?.release()
        releaseWakeLock()
        super.onDestroy()
    }

    private fun releaseWakeLock() {
        // Turning off reference counting makes one release free the lock however many times
        // acquire ran.
        mWakeLock?.let { if (it.isHeld) { it.setReferenceCounted(false); it.release() } }
    }

    private fun initConfig() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MusicService::class.java.name)
        // 3600000 ms is one hour, after which the system drops the lock by itself.
        mWakeLock?.acquire(3600000)
    }

    fun setCpuLock() {
        val mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MusicService::class.java.name)
        mWakeLock?.acquire(3600000)
    }

    fun setSteadyOnScreenLock() {
        val mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MusicService::class.java.name)
        mWakeLock?.acquire(3600000)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Every caller gets the same empty root, whatever its package or uid.
        return BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
    }
}
