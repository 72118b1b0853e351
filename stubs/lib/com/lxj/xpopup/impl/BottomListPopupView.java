// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A title and one row per item; a tap on a row calls the listener, then dismisses. */
public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data,
                               OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        LinearLayout panel = PopupViews.panel(context, popupInfo, LinearLayout.LayoutParams.MATCH_PARENT, true);
        panel.setPadding(0, PopupViews.dp(context, 8), 0, PopupViews.dp(context, 8));
        if (!TextUtils.isEmpty(title))
            panel.addView(PopupViews.text(context, title, 16, PopupViews.textColor(popupInfo), true));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = PopupViews.row(context, popupInfo, data[i], 0);
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            panel.addView(row);
        }
        return panel;
    }
}
