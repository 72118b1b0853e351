/*
 * Fades a view out or in with an alpha animation and keeps its visibility in step. Hiding makes
 * the view GONE once the fade ends, and showing makes it VISIBLE as the fade starts. Both methods
 * do nothing for a null view or a negative duration, but a duration of 0 is allowed.
 */
package com.garrodex.lemonmusic.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ImageAnimation {

    //隐藏动画
    public void setHideAnimation(final View view, int duration) {
        if (null == view || duration < 0) {
            return;
        }

        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);

        mHiddenAction.setDuration(duration);

        // Keeps the final alpha of 0 after the animation ends instead of snapping back to full
        // opacity.
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This runs only after the fade finishes, so the view stays on screen while it
                // fades out.
                view.setVisibility(View.GONE);
            }
        });

        view.startAnimation(mHiddenAction);
    }


    //显示动画
    public void setShowAnimation(final View view, int duration) {
        if (null == view || duration < 0) {
            return;
        }

        AlphaAnimation mHiddenAction = new AlphaAnimation(0.0f, 1.0f);

        mHiddenAction.setDuration(duration);

        mHiddenAction.setFillAfter(true);

        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set at the start because a GONE or INVISIBLE view would not show
                // the fade-in.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(mHiddenAction);

    }




}
