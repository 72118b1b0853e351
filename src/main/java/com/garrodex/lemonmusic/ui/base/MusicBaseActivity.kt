package com.garrodex.lemonmusic.ui.base

import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.ImageView
import cc0.hidden.Hidden0
import app.nativeload.ok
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
    private var mBottomPlayBarHigh = 0
    private var mCircleAnimator: ObjectAnimator? = null
    private var musicService: MusicService? = null
    private var musicBinder: MusicBinder? = null
    private var isShowBar = false
    private var callback: SimplerPlayCallback? = null
    private var playerConnection: PlayerConnection? = null

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onDestroy()

    protected open external fun initService(): Unit

    protected open external fun setMBottomPlayBarHigh(high: Int): Unit

    protected open external fun getMBottomPlayBarHigh(): Int

    protected open external fun getBottomPlayBarHigh(): Int

    protected open external fun showBottomPlayBar(): Unit

    protected open external fun bindService(p: PlayerConnection): Unit

    protected external fun setAnimator(time: Int, imageView: ImageView): Unit

    protected external fun startAnimator(): Unit

    protected external fun pauseAnimator(): Unit

    protected external fun continueAnimator(): Unit

    protected external fun stopAnimator(): Unit

    /**
     * Registers mPlayCallBack when the service connects and removes it on disconnect; if
     * mPlayCallBack is null, neither step happens.
     */
    open inner class PlayerConnection(playCallBack: PlayCallBack) : ServiceConnection {
        var mPlayCallBack: PlayCallBack? = playCallBack

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Throws ClassCastException if the service returns any other binder type. The callback
            // below is added through MusicBinder.getInstance(), not through this binder.
            musicBinder = binder as MusicBinder
            musicService = MusicService.getInstance()
            val callBack = mPlayCallBack
            if (callBack != null) {
                MusicBinder.getInstance().addCallback(callBack)
            }
        }

        /**
         * Only the callback is removed; musicBinder and musicService keep their last values.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d("MusicBaseActivity", "onServiceDisconnected--->${name}回调")
            val callBack = mPlayCallBack
            if (callBack != null) {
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
        override fun onContinue() {
            super.onContinue()
            // Animator and button changes apply only while isShowBar is true, so these events do
            // nothing to them until the bar is shown.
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
            // The title updates even when the bar is hidden. The rotation is stopped here and
            // restarts only through onPlayState.
            tvTitle.text = "${music.singer} - ${music.songName}"
            if (isShowBar) {
                stopAnimator()
            }
            if (ivStartOrPause != null && isShowBar) {
                ivStartOrPause.play()
            }
        }

        override fun onStop() {
            super.onStop()
            if (isShowBar) {
                stopAnimator()
            }
            if (ivStartOrPause != null && isShowBar) {
                ivStartOrPause.pause()
            }
        }

        override fun onGetCoverFinish(bitmap: Bitmap) {
            super.onGetCoverFinish(bitmap)
            // If zoomBitmap returns null, the bundled player_cover drawable is shown instead, so
            // the cover never keeps a stale image.
            val zoomed = BitmapUtils.zoomBitmap(bitmap, 300)
            if (zoomed == null) {
                ivCover.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.player_cover))
            } else {
                ivCover.setImageBitmap(zoomed)
            }
        }

        override fun onPlayState(state: Int) {
            super.onPlayState(state)
            // Only state 1 acts here; every other value is ignored.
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

    companion object {
        // 注册本地方法
        init {
            // Runs when the class is first initialized, so it comes before any call to the
            // external methods declared above.
            ok.registerNativesForClass(0, MusicBaseActivity::class.java)
            Hidden0.special_clinit_0_250(MusicBaseActivity::class.java)
        }
    }
}
