package com.garrodex.lemonmusic.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** The bitmap scaled to the given width, keeping its ratio; null for a null bitmap. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() <= 0) return null;
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
