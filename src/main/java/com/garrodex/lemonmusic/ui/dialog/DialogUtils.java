/*
 * Builds a modal confirm dialog with the mdialog style from one inflated layout that holds a
 * heading, a message and two text buttons. The static helpers create an instance, wire the buttons
 * to an OnClickCallBack and show it. showDialog offers both buttons. showDialog2 hides the cancel
 * button, which makes a one-button notice.
 */
package com.garrodex.lemonmusic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrodex.lemonmusic.R;

public class DialogUtils extends Dialog {
    /**
     * These codes are what OnClickCallBack.OnClick receives: OK from the btn_ok button and CANCEL
     * from btn_cancel.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    public static final int NO_CLICK = 2;
    private Context context;
    private TextView button_cancel;
    private TextView button_exit;
    private TextView tv;
    private static final String TAG = "DialogUtils";

    /**
     * The constructor fills only the message view, so the heading keeps its layout text unless
     * this is called.
     */
    public void setTv(String t) {
        tv.setText(t);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        button_cancel.setOnClickListener(listener);
    }

    public void setOnExitListener(View.OnClickListener listener) {
        button_exit.setOnClickListener(listener);
    }

    /**
     * The title argument is written into the tv_content message view, not the heading. Use setTv
     * for the heading.
     */
    public DialogUtils(@NonNull Context context, String title) {
        super(context, R.style.mdialog);
        this.context = context;
        // The layout is inflated without a parent and then made the dialog's content. The held
        // button and heading references point into that view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_util_layout, null);
        tv = view.findViewById(R.id.title);
        TextView tv_1 = view.findViewById(R.id.tv_content);
        button_cancel = view.findViewById(R.id.btn_cancel);
        button_exit = view.findViewById(R.id.btn_ok);
        tv_1.setText(title);
        setContentView(view);
    }


    /**
     * On OK, the callback fires first and the dialog is dismissed afterwards, so the callback runs
     * while the dialog is still up. The callback may be null.
     */
    public static void showDialog(String s, Context context, OnClickCallBack onClickCallBack) {
        DialogUtils mdialog = new DialogUtils(context, s);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.OnClick(OK);
                }
                Log.d("DialogUtils", "OK");
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the OK path, the CANCEL report here is sent only if the dialog is still
                // showing when the tap arrives.
                if (mdialog != null && mdialog.isShowing()) {
                    if (onClickCallBack != null) {
                        onClickCallBack.OnClick(CANCEL);
                    }
                    mdialog.dismiss();
                }
            }
        });
        mdialog.show();
    }

    public static void showDialog2(String s, Context context, OnClickCallBack onClickCallBack) {
        DialogUtils mdialog = new DialogUtils(context, s);
        // With the cancel button gone, OK is the only button left to tap.
        mdialog.button_cancel.setVisibility(View.GONE);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.OnClick(OK);
                }
                Log.d("DialogUtils", "OK");
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    onClickCallBack.OnClick(CANCEL);
                    mdialog.dismiss();
                }
            }
        });
        mdialog.show();
    }

    /**
     * i is OK or CANCEL.
     */
    public interface OnClickCallBack {
        void OnClick(int i);
    }
}
