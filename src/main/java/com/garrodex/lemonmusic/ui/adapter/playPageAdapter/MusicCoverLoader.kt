/*
 * Shows a song cover in an ImageView with Glide, preferring an image cached under
 * Config.imageCacheDir as "singer-songName.jpg". Both entry points do nothing unless the context
 * is an Activity that is not finishing. Both attach a listener that retries with the cached file
 * when a load fails. loadCover2 falls back to a bundled placeholder drawable when no cached file
 * exists, while loadCover falls back to the Music's coverUrl.
 */
package com.garrodex.lemonmusic.ui.adapter.playPageAdapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.Music

import java.io.File

/**
 * 加载歌曲封面
 */
object MusicCoverLoader {
    private const val TAG = "MusicCoverLoader"
    /**
     * A non-Activity context or a finishing Activity returns with nothing loaded. The names must
     * match those used when the cover was saved; for example, singer "A" and title "B" read
     * "A-B.jpg".
     */
    @JvmStatic
    fun loadCover2(context: Context, imageView: ImageView, singer: String, songName: String) {
        if (context !is Activity) {
            return
        }
        val activity = context
        if (activity.isFinishing) {
            return
        }
        val imgPath = File(Config.imageCacheDir, "${singer}-${songName}.jpg").absolutePath
        // Both callbacks return false, so Glide still applies its error drawable on failure or
        // shows the loaded resource. The retry in onLoadFailed has no listener attached, so it
        // cannot loop back into this callback.
        val requestListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                if (File(imgPath).exists()) {
                    try {
                        Glide.with(activity).load(imgPath).error(R.drawable.ic_song_cover2)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        // Existence is checked only at call time. If the file is unreadable by the time Glide
        // loads it, the listener retry and then the error drawable take over.
        if (File(imgPath).exists()) {
            try {
                Log.d(TAG, "File(fileName).exists(): ${File(imgPath).exists()}  fileName: $imgPath")
                Glide.with(activity).load(imgPath).listener(requestListener).error(R.drawable.ic_song_cover2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else {
            Log.d(TAG, "File(fileName).exists(): ${File(imgPath).exists()}  fileName: $imgPath")
            // With no cached file, the bundled drawable is shown. The listener retry helps only if
            // the file was written in the meantime.
            Glide.with(activity).load(R.drawable.ic_song_cover2).listener(requestListener).error(R.drawable.ic_song_cover2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        }
    }

    /**
     * 加载歌曲封面，传入的是一个Music对象
     */
    @JvmStatic
    fun loadCover(context: Context, imageView: ImageView, music: Music) {
        // Uses the same Activity guard as loadCover2, so no Glide request is made for a context
        // that is not an Activity or for a finishing one.
        if (context !is Activity) {
            return
        }
        val activity = context
        if (activity.isFinishing) {
            return
        }
        // The path comes from music.singer and music.songName, matching the name
        // CoverLyricMate.outImageFile writes.
        val imgPath = File(Config.imageCacheDir, "${music.singer}-${music.songName}.jpg").absolutePath
        val requestListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                if (File(imgPath).exists()) {
                    try {
                        Glide.with(activity).load(imgPath).error(R.drawable.ic_song_cover2)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        if (File(imgPath).exists()) {
            try {
                Log.d(TAG, "File(fileName).exists(): ${File(imgPath).exists()}  fileName: $imgPath")
                Glide.with(activity).load(imgPath).listener(requestListener).error(R.drawable.ic_song_cover2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else {
            Log.d(TAG, "File(fileName).exists(): ${File(imgPath).exists()}  fileName: $imgPath")
            // With no cached file, the remote coverUrl is loaded. DiskCacheStrategy.ALL keeps it
            // in Glide's own cache, and nothing is written to imageCacheDir here.
            Glide.with(activity).load(music.coverUrl).listener(requestListener).error(R.drawable.ic_song_cover2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        }
    }
}
