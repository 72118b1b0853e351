package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Rounds image corners by the given radius in dp.
 */
public class GlideRoundTransform extends RoundedCorners {
    public GlideRoundTransform(Context context, int dp) {
        super(Math.max(1, (int) (Resources.getSystem().getDisplayMetrics().density * dp)));
    }
}
