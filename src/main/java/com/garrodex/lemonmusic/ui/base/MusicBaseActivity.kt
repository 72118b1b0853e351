/*
 * Attaches a floating play bar to the bottom of any subclass screen and keeps it in step with
 * playback through callbacks registered on the shared MusicBinder instance. showBottomPlayBar
 * inflates the bar and fills it from the binder's current music and cover. It then registers a
 * ShowBottomPlayBarCallback, which updates the title, cover, play/pause button and cover rotation
 * as playback events arrive. Subclasses can also bind to MusicService through bindService with
 * their own PlayerConnection. onDestroy removes both callbacks, unbinds and ends the rotation, so
 * the binder stops calling into a finished screen.
 */
package com.garrodex.lemonmusic.ui.base

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrodex.lemonmusic.ui.activity.PlayerActivity
import com.garrodex.lemonmusic.ui.dialog.PlayQueueDialog
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import android.content.ComponentName
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.ImageView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.service.MusicService
import com.garrodex.lemonmusic.service.PlayCallBack
import com.garrodex.lemonmusic.service.SimplerPlayCallback
import com.garrodex.lemonmusic.utils.BitmapUtils
import com.garrodex.lemonmusic.widget.MarqueeTextView
import com.garrodex.lemonmusic.widget.PlayPauseView

abstract class MusicBaseActivity : BaseActivity() {
    /**
     * Measured after layout in showBottomPlayBar, so it stays 0 until that posted runnable has
     * run.
     */
    private var mBottomPlayBarHigh = 0
    private var mCircleAnimator: ObjectAnimator? = null
    private var musicService: MusicService? = null
    private var musicBinder: MusicBinder? = null
    /**
     * Set only by setAnimator; while false, the bar callback changes neither the rotation nor the
     * play/pause button.
     */
    private var isShowBar = false
    private var callback: SimplerPlayCallback? = null
    private var playerConnection: PlayerConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Callbacks are removed before unbinding so the singleton binder no longer reaches views
        // of this destroyed activity.
        callback?.let { MusicBinder.getInstance()?.removeCallback(it) }
        playerConnection?.let {
            it.mPlayCallBack?.let { cb -> MusicBinder.getInstance()?.removeCallback(cb) }
            // A connection exists only if bindService(PlayerConnection) was called, so screens
            // that never bound skip unbinding.
            unbindService(it)
        }
        playerConnection = null
        stopAnimator()
        super.onDestroy()
    }

    protected open fun initService() {
        // Starting the service, not just binding it, keeps it running after the activity's
        // bindings are released.
        startService(Intent(this, MusicService::class.java))
    }

    protected open fun setMBottomPlayBarHigh(high: Int) {
        mBottomPlayBarHigh = high
    }

    protected open fun getMBottomPlayBarHigh(): Int {
        return mBottomPlayBarHigh
    }

    protected open fun getBottomPlayBarHigh(): Int {
        return mBottomPlayBarHigh
    }

    /**
     * Adds the bottom play bar over the content: blurred background, cover, title, play/pause and
     * the queue button; a tap on the bar opens the player.
     */
    protected open fun showBottomPlayBar() {
        val bottomBar = LayoutInflater.from(this).inflate(R.layout.bottom_nav_bar4, null, false) as ConstraintLayout
        // The height is 0 before the first layout pass, so it is read in a runnable posted to run
        // after the bar is measured.
        bottomBar.post { mBottomPlayBarHigh = bottomBar.height }

        val blurView = bottomBar.findViewById<BlurView>(R.id.blurView)
        val decorView = window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        // Blurs the content root shown beneath the bar, with the window background used to clear
        // each frame; auto-update redraws the blur as the content changes.
        blurView.setupWith(rootView).setFrameClearDrawable(decorView.background)
            .setBlurAlgorithm(RenderScriptBlur(this)).setBlurRadius(20f)
            .setBlurAutoUpdate(true).setHasFixedTransformationMatrix(true)
        blurView.setOnClickListener { startActivity(Intent(this, PlayerActivity::class.java)) }

        val ivStartOrPause = bottomBar.findViewById<PlayPauseView>(R.id.ivStartOrPause)
        ivStartOrPause.setOnClickListener { MusicBinder.getInstance()?.playOrPause() }
        bottomBar.findViewById<ImageView>(R.id.ivPlayList).setOnClickListener {
            // The !! throws if no MusicBinder instance exists yet when the queue button is tapped.
            PlayQueueDialog(this, MusicBinder.getInstance()!!.currentPlayQueue).showDialog()
        }
        val ivCover = bottomBar.findViewById<ImageView>(R.id.ivCover)
        val tvTitle = bottomBar.findViewById<MarqueeTextView>(R.id.tvTitle)

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        // addContentView layers the bar over the existing content with bottom gravity; the content
        // is not resized, so the measured height is what callers can use to keep views clear of
        // the bar.
        addContentView(bottomBar, params)

        val binder = MusicBinder.getInstance()
        val music = binder?.music
        // 30000 ms is one full turn; setAnimator leaves the rotation paused at 0°, so the cover
        // stays still until playback starts.
        setAnimator(30000, ivCover)
        if (music != null) {
            tvTitle.text = "${music.singer} - ${music.songName}"
            // The cover is scaled with zoomBitmap(…, 300); when there is no cover or the result is
            // null, the bundled placeholder drawable is shown instead.
            val bitmap = binder.coverBitmap?.let { BitmapUtils.zoomBitmap(it, 300) }
            ivCover.setImageBitmap(bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.player_cover))
            // Only an engine that reports playing starts the rotation and switches the button to
            // its playing state.
            if (binder.engine?.isPlaying == true) {
                startAnimator()
                ivStartOrPause.play()
            }
        } else {
            tvTitle.text = getString(R.string.app_name)
        }
        // Kept in a field so onDestroy can remove this exact callback.
        callback = ShowBottomPlayBarCallback(ivStartOrPause, tvTitle, ivCover).also { binder?.addCallback(it) }
    }

    protected open fun bindService(p: PlayerConnection) {
        playerConnection = p
        bindService(Intent(this, MusicService::class.java), p, Context.BIND_AUTO_CREATE)
    }

    /**
     * Setting isShowBar here is what turns on the bar callback's animator and button updates.
     */
    protected fun setAnimator(time: Int, imageView: ImageView) {
        isShowBar = true
        mCircleAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
            duration = time.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        // Start then pause leaves the animator started but paused, so a later continueAnimator has
        // a paused animator to resume.
        startAnimator()
        pauseAnimator()
    }

    protected fun startAnimator() {
        // Ending before starting restarts the rotation from 0° even when it is already running.
        mCircleAnimator?.end()
        mCircleAnimator?.start()
    }

    protected fun pauseAnimator() {
        mCircleAnimator?.pause()
    }

    protected fun continueAnimator() {
        mCircleAnimator?.resume()
    }

    protected fun stopAnimator() {
        mCircleAnimator?.end()
    }

    open inner class PlayerConnection(playCallBack: PlayCallBack) : ServiceConnection {
        var mPlayCallBack: PlayCallBack? = playCallBack

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Assumes the service returns a MusicBinder, which is stored along with the service
            // singleton.
            musicBinder = binder as MusicBinder
            musicService = MusicService.getInstance()
            val callBack = mPlayCallBack
            if (callBack != null) {
                // The callback is added on the singleton instance rather than the binder just
                // received.
                MusicBinder.getInstance().addCallback(callBack)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.d("MusicBaseActivity", "onServiceDisconnected--->${name}回调")
            val callBack = mPlayCallBack
            if (callBack != null) {
                // Removing the callback here stops events after an unexpected disconnect;
                // onDestroy removes it again.
                MusicBinder.getInstance().removeCallback(callBack)
            }
        }
    }

    // 底部播放栏的播放状态回调
    inner class ShowBottomPlayBarCallback(
        private val ivStartOrPause: PlayPauseView?,
        private val tvTitle: MarqueeTextView,
        private val ivCover: ImageView
    ) : SimplerPlayCallback() {
        /**
         * Resumes the rotation from the angle where it was paused, rather than restarting it.
         */
        override fun onContinue() {
            super.onContinue()
            if (isShowBar) {
                continueAnimator()
            }
            if (ivStartOrPause != null && isShowBar) {
                ivStartOrPause.play()
            }
        }

        override fun onPause() {
            super.onPause()
            if (isShowBar) {
                pauseAnimator()
            }
            if (ivStartOrPause != null && isShowBar) {
                ivStartOrPause.pause()
            }
        }

        override fun onStart(music: Music) {
            super.onStart(music)
            tvTitle.text = "${music.singer} - ${music.songName}"
            if (isShowBar) {
                // A new track ends the rotation with the cover back at 0°; it turns again only
                // when onPlayState reports 1.
                stopAnimator()
            }
            if (ivStartOrPause != null && isShowBar) {
                ivStartOrPause.play()
            }
        }

        override fun onStop() {
            super.onStop()
            if (isShowBar) {
                // Ending, not pausing, means the next start begins again from 0°.
                stopAnimator()
            }
            if (ivStartOrPause != null && isShowBar) {
                ivStartOrPause.pause()
            }
        }

        override fun onGetCoverFinish(bitmap: Bitmap) {
            super.onGetCoverFinish(bitmap)
            val zoomed = BitmapUtils.zoomBitmap(bitmap, 300)
            // A null result from zoomBitmap falls back to the bundled placeholder cover.
            if (zoomed == null) {
                ivCover.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.player_cover))
            } else {
                ivCover.setImageBitmap(zoomed)
            }
        }

        override fun onPlayState(state: Int) {
            super.onPlayState(state)
            // Only state 1 is handled; any other value leaves the bar unchanged.
            if (state == 1) {
                if (isShowBar) {
                    startAnimator()
                }
                if (ivStartOrPause != null && isShowBar) {
                    ivStartOrPause.play()
                }
            }
        }
    }
}
