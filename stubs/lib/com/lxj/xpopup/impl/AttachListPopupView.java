// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A small list placed under popupInfo.atView (above it when there is no room below). */
public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds,
                               OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        LinearLayout panel = PopupViews.panel(context, popupInfo, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        panel.setMinimumWidth(PopupViews.dp(context, 120));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            int icon = iconIds != null && i < iconIds.length ? iconIds[i] : 0;
            TextView row = PopupViews.row(context, popupInfo, data[i], icon);
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            panel.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        return panel;
    }

    @Override
    protected void placeImplView(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View list = getPopupImplView();
        View at = popupInfo == null ? null : popupInfo.atView;
        if (list == null || at == null) return;
        int[] atPos = new int[2];
        int[] ownPos = new int[2];
        at.getLocationOnScreen(atPos);
        getLocationOnScreen(ownPos);
        int x = atPos[0] - ownPos[0];
        int y = atPos[1] - ownPos[1] + at.getHeight();
        if (y + list.getHeight() > getHeight()) y = atPos[1] - ownPos[1] - list.getHeight();
        list.setX(Math.max(0, Math.min(x, getWidth() - list.getWidth())));
        list.setY(Math.max(0, y));
    }
}
