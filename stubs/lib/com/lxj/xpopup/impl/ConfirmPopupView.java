// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Title, content and the buttons "取消" (dismisses) and "确定" (confirms, then dismisses). */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener confirmListener;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            OnConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
    }

    /** Adds views between the content and the buttons. */
    protected void addBody(LinearLayout panel) {
    }

    protected void confirm() {
        if (confirmListener != null) confirmListener.onConfirm();
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        int color = PopupViews.textColor(popupInfo);
        LinearLayout panel = PopupViews.panel(context, popupInfo, LinearLayout.LayoutParams.MATCH_PARENT, false);
        panel.setPadding(0, PopupViews.dp(context, 12), 0, PopupViews.dp(context, 4));
        if (!TextUtils.isEmpty(title)) panel.addView(PopupViews.text(context, title, 18, color, true));
        if (!TextUtils.isEmpty(content)) panel.addView(PopupViews.text(context, content, 15, color, false));
        addBody(panel);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = PopupViews.text(context, "取消", 15, 0xFF999999, false);
        TextView ok = PopupViews.text(context, "确定", 15, 0xFF3F8EF4, true);
        // Cancel calls no listener here; XPopup's asConfirm has an overload that takes a cancel
        // listener, which this stub lacks.
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            confirm();
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        panel.addView(buttons);
        return panel;
    }
}
