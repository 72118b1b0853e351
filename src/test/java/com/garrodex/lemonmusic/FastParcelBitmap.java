package com.garrodex.lemonmusic;

import android.graphics.Bitmap;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowNativeBitmap;

/**
 * Robolectric's Bitmap parcels its pixels one int at a time, which takes minutes for the app's
 * 1080-pixel covers (the media session parcels them on every play state). Tests parcel a copy of
 * at most 64 pixels a side instead, in Robolectric's own format. Under native graphics (the start
 * command) Robolectric's native Bitmap stays in place: a legacy Bitmap there holds no pixels.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false, shadowPicker = FastParcelBitmap.Picker.class)
public class FastParcelBitmap extends ShadowLegacyBitmap {
    private static final int MAX = 64;

    @Implementation
    @Override
    protected void writeToParcel(Parcel p, int flags) {
        int w = realBitmap.getWidth(), h = realBitmap.getHeight();
        if (w <= MAX && h <= MAX) {
            super.writeToParcel(p, flags);
            return;
        }
        float scale = (float) MAX / Math.max(w, h);
        Bitmap small = Bitmap.createScaledBitmap(realBitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), false);
        ((FastParcelBitmap) Shadow.extract(small)).writeToParcel(p, flags);
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(FastParcelBitmap.class, ShadowNativeBitmap.class);
        }
    }
}
