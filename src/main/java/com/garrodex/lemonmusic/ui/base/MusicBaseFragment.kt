/*
 * Gives fragments the same cover-rotation helpers as the activity base, plus a helper that pads a
 * container by a header's height. setAnimator builds one infinite linear rotation and leaves it
 * started but paused. The start, pause, continue and stop helpers act on that animator and do
 * nothing before setAnimator has run.
 */
package com.garrodex.lemonmusic.ui.base

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.gyf.immersionbar.ktx.statusBarHeight

abstract class MusicBaseFragment: BaseFragment() {
    private var mCircleAnimator: ObjectAnimator? = null
    private var isShowBar = false

    protected fun setAnimator(time: Int, imageView: ImageView): Unit {
        isShowBar = true
        try {
            mCircleAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f)
            mCircleAnimator?.duration = time.toLong()
            mCircleAnimator?.interpolator = LinearInterpolator()
            mCircleAnimator?.repeatCount = ValueAnimator.INFINITE
            mCircleAnimator?.repeatMode = ValueAnimator.RESTART
        } catch (e: Exception) {
            Log.e("MusicBaseActivity", "" + e)
        }
        startAnimator()
        pauseAnimator()
    }

    fun startAnimator(): Unit {
        if (mCircleAnimator != null) {
            // Ending first makes start restart the rotation from 0° rather than continuing.
            mCircleAnimator!!.end()
            mCircleAnimator!!.start()
        }
    }

    fun pauseAnimator(): Unit {
        if (mCircleAnimator != null) {
            mCircleAnimator!!.pause()
        }
    }

    fun continueAnimator(): Unit {
        if (mCircleAnimator != null) {
            mCircleAnimator!!.resume()
        }
    }

    fun stopAnimator(): Unit {
        if (mCircleAnimator != null) {
            mCircleAnimator!!.end()
        }
    }

    fun setTopPadding(viewGroup: ViewGroup,topView: View): Unit {
        requireActivity().runOnUiThread {
            // Posting waits for the header to be laid out so its height is not 0; the status bar
            // height only appears in the log, and only the header height becomes the top padding.
            topView.post {
                val height = topView.height
                Log.d("setTopPadding", "$height---" + (if (isNavigationBarShow()) statusBarHeight else 0))
                viewGroup.setPadding(0, height, 0, 0)
            }
        }
    }

}
