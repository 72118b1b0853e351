/*
 * Shows a blurred album cover as a background image. A cover already saved in the image cache
 * directory is decoded, scaled and blurred at once. Otherwise the cover URL is downloaded on a
 * plain thread, saved to that file, blurred and handed back to the UI thread. Glide only displays
 * the finished bitmap and falls back to the default cover drawable. The file name,
 * singer-songName.jpg, is the key shared by loading and saving.
 */
package com.garrodex.lemonmusic.help

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.BlurImage

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

object CoverLoadHelp {
    /**
     * 虚化专辑封面
     */
    fun loadBg(activity: Activity, imageView: ImageView, music: Music, radius: Int) {
        //创建File对象，用于存储更换的图片
        val outputImage =
            File(Config.imageCacheDir, "${music.singer}-${music.songName}.jpg")
        // A cached file skips the network entirely, and a file that fails to decode shows the
        // default cover instead.
        if (outputImage.exists()) {
            val bitmap = BitmapFactory.decodeFile(outputImage.absolutePath)
            // 以下代码实现对bitmap类型图片的虚化
            if (bitmap == null) {
                Glide.with(activity)
                    .load(R.drawable.ic_song_cover)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
                return
            }
            val coverBitmap = BlurImage.rsBlur(activity,BlurImage.zoomBitmap(bitmap, radius),radius)

            Glide.with(activity)
                .load(coverBitmap)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
            return
        }

        // Clears the view so no earlier image stays visible during the download.
        imageView.setImageBitmap(null)
        Thread {
            try {
                val okClient = OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build()

                val request = Request.Builder().apply {
                    get()
                }.url(music.coverUrl).build()
                // execute is a blocking call, so it runs on this background thread.
                val response = okClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    return@Thread
                }
                // The raw bytes are written before decoding, so the next call for this song reads
                // the file instead of the network.
                val bytes = response.body!!.bytes()

                //保存专辑封面
                outImageFile(bytes, music)

                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val zoomBitmap = BlurImage.zoomBitmap(bitmap, radius)
                val coverBitmap = BlurImage.rsBlur(activity,zoomBitmap,radius)
                activity.runOnUiThread {
                    if (coverBitmap == null) return@runOnUiThread
                    // The download may finish after the activity is gone, and Glide.with rejects a
                    // destroyed activity.
                    if (activity.isDestroyed || activity.isFinishing) return@runOnUiThread
                    Glide.with(activity)
                        .load(coverBitmap)
                        .error(R.drawable.ic_song_cover)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)

                }
            } catch (e: Exception) {
                // Any download, decode or blur failure is only logged and leaves the view cleared.
                Log.d("毛玻璃图片", e.toString())
            }
        }.start()
    }

    /**
     * 保存图片
     */
    private fun outImageFile(data: ByteArray, music: Music) {
        // Write errors are only printed, and the display path continues without a cache file.
        try {
            val outputImage = File(Config.imageCacheDir, "${music.singer}-${music.songName}.jpg")
            FileOutputStream(outputImage).use { it.write(data) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
