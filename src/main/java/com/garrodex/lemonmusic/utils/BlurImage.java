package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs cover bitmaps for the player backgrounds, in plain Java (a box blur run three times, which
 * comes close to a Gaussian).
 */
public class BlurImage {

    /** The bitmap shrunk by the given factor (at least 1 px a side); null for a null bitmap. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int scale) {
        if (bitmap == null) return null;
        int s = Math.max(1, scale);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / s),
                Math.max(1, bitmap.getHeight() / s), true);
    }

    /** Same blur as doBlur on a copy; null for a null bitmap. */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
        return doBlur(source, radius, false);
    }

    /**
     * Blurs with the given radius in pixels. With canReuseInBitmap the source itself is blurred
     * (it must be mutable), else a copy. A radius below 1 returns the bitmap unblurred.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) return null;
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One pass along rows (horizontal) or columns, averaging each channel over 2r+1 pixels. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, len) * step];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = (int) (a / div) << 24 | (int) (red / div) << 16 | (int) (g / div) << 8 | (int) (b / div);
                int add = in[start + clamp(i + r + 1, len) * step];
                int sub = in[start + clamp(i - r, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : Math.min(i, len - 1);
    }
}
