// Stand-in for the XPopup library (not served by any registry): shared code for the built-in popups.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

class PopupViews {
    static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int textColor(PopupInfo info) {
        return info.isDarkTheme ? 0xFFEEEEEE : 0xFF333333;
    }

    /** A vertical panel with the theme's background; bottom corners stay square when topOnly. */
    static LinearLayout panel(Context context, PopupInfo info, int width, boolean topOnly) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        float r = info.borderRadius;
        panel.setBackground(XPopupUtils.createDrawable(info.isDarkTheme ? 0xFF333333 : 0xFFFFFFFF,
                r, r, topOnly ? 0 : r, topOnly ? 0 : r));
        panel.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    static TextView text(Context context, CharSequence text, float sp, int color, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        int p = dp(context, 16);
        view.setPadding(p, dp(context, 8), p, dp(context, 8));
        return view;
    }

    /** A clickable list row, with an optional icon on its left. */
    static TextView row(Context context, PopupInfo info, String text, int iconId) {
        TextView row = text(context, text, 15, textColor(info), false);
        row.setMinHeight(dp(context, 48));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setClickable(true);
        if (iconId != 0) {
            row.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            row.setCompoundDrawablePadding(dp(context, 10));
        }
        return row;
    }
}
