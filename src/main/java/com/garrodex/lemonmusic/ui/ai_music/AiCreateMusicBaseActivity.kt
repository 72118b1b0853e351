/*
 * Base activity that, when a subclass calls showBottomPlayBar, inflates a mini player bar, pins it
 * to the bottom of the content view over a blurred copy of the screen, and keeps its title, cover
 * and play button in step with the shared MusicBinder. On show, the bar reads the binder's current
 * music, cover bitmap and engine state once. After that, a SimplerPlayCallback registered on the
 * binder pushes each change into the same views. Cover rotation is a single ObjectAnimator that
 * setAnimator creates paused and the start, pause, continue and stop helpers drive, while
 * onDestroy unregisters the callback and ends the rotation.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.service.MusicService
import com.garrodex.lemonmusic.service.SimplerPlayCallback
import com.garrodex.lemonmusic.ui.activity.PlayerActivity
import com.garrodex.lemonmusic.ui.base.BaseActivity
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.PlayQueueDialog
import com.garrodex.lemonmusic.utils.BitmapUtils
import com.garrodex.lemonmusic.widget.MarqueeTextView
import com.garrodex.lemonmusic.widget.PlayPauseView
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

abstract class AiCreateMusicBaseActivity : BaseActivity() {

    //底部tab栏高度
    var mBottomPlayBarHigh = 0
    /**
     * Rotation animator for the cover, which is null until setAnimator runs. Each helper below
     * checks for null, so calling one earlier does nothing.
     */
    private var mCircleAnimator: ObjectAnimator? = null
    private var musicService: MusicService? = null
    private var playerConnection: MusicBaseActivity.PlayerConnection? = null
    private var musicBinder: MusicBinder? = null
    private var isShowBar = false
    /**
     * Read-only view of mBottomPlayBarHigh, which stays 0 until the posted block in
     * showBottomPlayBar has run after layout.
     */
    val bottomPlayBarHigh: Int
        get() = mBottomPlayBarHigh
    /**
     * Kept so that onDestroy removes the same instance that was added. It stays null if the bar
     * was never shown.
     */
    private var callback: SimplerPlayCallback? = null

    /**
     * 显示底部播放栏
     */
    protected open fun showBottomPlayBar() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        val inflater = LayoutInflater.from(this)
        //底栏播放器
        val bottomBarView = inflater.inflate(R.layout.bottom_nav_bar4, null, false)
        val bottomBar = bottomBarView as ConstraintLayout
        // The height is only known after layout, so it is read in a posted block rather than
        // straight after inflating.
        bottomBar.post {
            mBottomPlayBarHigh = bottomBar.height
        }

        //模糊控件
        val blurView = bottomBar.findViewById<BlurView>(R.id.blurView)
        val decorView = window.decorView
        //ViewGroup是根布局，用来设置高斯模糊
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = decorView.background
        // Blurs what the content root draws behind the bar with radius 20, clearing each frame
        // with the window background, and redraws automatically as that content changes.
        blurView?.setupWith(rootView)?.setFrameClearDrawable(windowBackground)
            ?.setBlurAlgorithm(RenderScriptBlur(this))?.setBlurRadius(20f)
            ?.setBlurAutoUpdate(true)?.setHasFixedTransformationMatrix(true)

        blurView.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PlayerActivity::class.java
                )
            )
        }
        //播放按钮
        val ivStartOrPause = bottomBar.findViewById<PlayPauseView>(R.id.ivStartOrPause)
        ivStartOrPause.setOnClickListener {
            // The !! means a tap before any MusicBinder instance exists throws.
            MusicBinder.getInstance()!!.playOrPause()
        }

        //当前播放列表
        bottomBar.findViewById<ImageView>(R.id.ivPlayList).setOnClickListener {
            PlayQueueDialog(
                this,
                MusicBinder.getInstance()!!.currentPlayQueue
            )
                .showDialog()
        }

        //专辑封面
        val ivCover = bottomBar.findViewById<ImageView>(R.id.ivCover)
        //歌曲标题
        val tvTitle = bottomBar.findViewById<MarqueeTextView>(R.id.tvTitle)
        val frameParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // Left and right margins of -1 let the bar overhang each edge by one pixel. The bottom
        // margin takes mBottomPlayBarHigh as it stands when this line runs.
        frameParams.setMargins(
            -1,
            0,
            -1,
            mBottomPlayBarHigh.toInt()
        )
        frameParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addContentView(bottomBar, frameParams)
        val binder = MusicBinder.getInstance()
        // At 30000 ms per turn, the cover turns 360/30 = 12 degrees a second while playing.
        // setAnimator leaves it paused at 0.
        setAnimator(30000, ivCover)

        if (binder != null && binder.music != null) {
            val music = binder.music
            tvTitle.text =
                "${music!!.singer} - ${music.songName}"
            // A cover from the binder goes through BitmapUtils.zoomBitmap with 300. If either step
            // yields null, the bundled player_cover drawable is shown instead.
            var bitmap = binder.coverBitmap
            bitmap?.let {
                bitmap = BitmapUtils.zoomBitmap(it, 300)
            }
            if (bitmap == null) {
                ivCover.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.player_cover
                    )
                )
            } else {
                ivCover.setImageBitmap(bitmap)
            }
            // The button and rotation mirror whether the engine is playing, and a null engine
            // counts as not playing.
            if (binder.engine?.isPlaying == true) {
                startAnimator()
                ivStartOrPause.play()
            } else {
                pauseAnimator()
                ivStartOrPause.pause()
            }
        }

        callback = object : SimplerPlayCallback() {
            override fun onContinue() {
                super.onContinue()
                // resume acts only on a paused animator, so a pause followed by continue carries
                // on from the angle where it stopped.
                if (isShowBar) continueAnimator()
                ivStartOrPause?.let { if (isShowBar) it.play() }
            }

            override fun onPause() {
                super.onPause()
                if (isShowBar) pauseAnimator()
                ivStartOrPause?.let { if (isShowBar) it.pause() }
            }

            override fun onStart(music: Music) {
                super.onStart(music)
                tvTitle.text = "${music.singer} - ${music.songName}"
                // A new song ends the rotation instead of restarting it. Rotation starts again
                // from 0 when onPlayState reports 1.
                if (isShowBar) stopAnimator()
                ivStartOrPause?.let { if (isShowBar) it.play() }
            }

            override fun onStop() {
                super.onStop()
                if (isShowBar) stopAnimator()
                ivStartOrPause?.let { if (isShowBar) it.pause() }
            }

            override fun onGetCoverFinish(bitmap: Bitmap) {
                super.onGetCoverFinish(bitmap)
                // Uses the same fallback as on show: a null result from zoomBitmap shows
                // player_cover.
                var bitmap0 = BitmapUtils.zoomBitmap(bitmap, 300)
                if (bitmap0 == null) {
                    ivCover.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.player_cover
                        )
                    )
                } else {
                    ivCover.setImageBitmap(bitmap0)
                }
            }

            override fun onPlayState(status: Int) {
                super.onPlayState(status)
                // Only status 1 is handled here. It restarts the rotation from 0 and switches the
                // button to play, and any other status leaves the bar unchanged.
                if (status == 1) {
                    if (isShowBar) startAnimator()
                    ivStartOrPause?.let { if (isShowBar) it.play() }
                }
            }
        }
        // Registered on the shared binder each time the bar is shown and removed at destroy. This
        // throws if no binder instance exists yet.
        MusicBinder.getInstance()!!.addCallback(callback!!)
    }

    override fun onDestroy() {
        // Removing the callback stops the binder from touching views of this destroyed activity.
        // getInstance is null-checked here, unlike in showBottomPlayBar.
        callback?.let { MusicBinder.getInstance()?.removeCallback(it) }
        stopAnimator()
        super.onDestroy()
    }


    protected fun setAnimator(time: Int, imageView: ImageView) {
        // The play callbacks only touch the animator and button once this flag is set, when the
        // bar is shown.
        isShowBar = true
        try {
            // Animates the view's rotation property from 0 to 360 degrees. With a linear
            // interpolator and INFINITE RESTART repeats, each loop wraps around with no visible
            // jump.
            mCircleAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
            if (mCircleAnimator != null) {
                mCircleAnimator?.setDuration(time.toLong())
            }
            mCircleAnimator?.interpolator = LinearInterpolator()
            mCircleAnimator?.repeatCount = ValueAnimator.INFINITE
            mCircleAnimator?.repeatMode = ValueAnimator.RESTART
        } catch (e: Exception) {
            // On failure the error is only logged, and the helpers then work with whatever
            // animator, if any, was assigned.
            Log.e("MusicBaseActivity", "" + e)
        }
        // Starting and then pausing leaves the animator started but paused at 0, so a later
        // continueAnimator resumes it rather than doing nothing.
        startAnimator()
        pauseAnimator()
    }

    protected fun startAnimator() {
        if (mCircleAnimator != null) {
            // Ending first makes start always begin a fresh turn from 0, even if the animator was
            // already running or paused.
            mCircleAnimator?.end()
            mCircleAnimator?.start()
        }
    }

    protected fun pauseAnimator() {
        if (mCircleAnimator != null) {
            mCircleAnimator?.pause()
        }
    }

    protected fun continueAnimator() {
        if (mCircleAnimator != null) {
            mCircleAnimator?.resume()
        }
    }

    protected fun stopAnimator() {
        if (mCircleAnimator != null) {
            mCircleAnimator?.end()
        }
    }

}
