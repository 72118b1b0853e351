// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.util;

import android.graphics.drawable.GradientDrawable;

public class XPopupUtils {
    public static GradientDrawable createDrawable(int color, float tlRadius, float trRadius,
                                                  float brRadius, float blRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{tlRadius, tlRadius, trRadius, trRadius,
                brRadius, brRadius, blRadius, blRadius});
        return drawable;
    }
}
