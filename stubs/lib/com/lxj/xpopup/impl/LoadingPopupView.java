// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) applyTitle();
            else titleView.post(this::applyTitle);
        }
        return this;
    }

    private void applyTitle() {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int p = PopupViews.dp(context, 20);
        box.setPadding(p, p, p, p);
        float r = popupInfo.borderRadius;
        box.setBackground(XPopupUtils.createDrawable(0xCF000000, r, r, r, r));
        box.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        box.addView(new ProgressBar(context));
        titleView = PopupViews.text(context, null, 15, 0xFFFFFFFF, false);
        box.addView(titleView);
        applyTitle();
        return box;
    }
}
