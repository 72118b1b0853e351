/*
 * Small bottom sheet for entering a link. Its Dialog view holds a text field, a paste button that
 * fills the field from the clipboard, and an add button. Both buttons forward to the
 * OnClickListener set by the caller. show opens the sheet through XPopup with the soft keyboard
 * raised. getContent returns the field's current text, which the import dialog reads inside
 * tv_addOnClick.
 */
package com.garrodex.lemonmusic.ui.activity.netEaseUserInfo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.utils.Utils;

public class NetEaseUserInfoUrlInputDialog {
    private final Context context;
    private Dialog dialog;
    private BasePopupView xp;

    public NetEaseUserInfoUrlInputDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void show() {
        xp = new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .asCustom(dialog).show();
    }

    public void dismiss() {
        if (xp != null) {
            xp.dismiss();
        }
    }

    public String getContent() {
        // et_content is set only in Dialog.onCreate, so before the view is built this method
        // returns an empty string.
        if (dialog.et_content != null) {
            Log.d("getContent", "tv_addOnClick" + dialog.et_content.getText().toString());
            return dialog.et_content.getText().toString();
        } else {
            return "";
        }
    }

    public interface OnClickListener {
        void tv_copyOnClick();

        void tv_addOnClick();
    }

    /**
     * The listener is read at click time, so one set after show still receives clicks. While it is
     * null, the buttons do nothing except paste.
     */
    public NetEaseUserInfoUrlInputDialog.OnClickListener onClickListener = null;

    public void setOnClickListener(NetEaseUserInfoUrlInputDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class Dialog extends BottomPopupView {
        private EditText et_content;


        public Dialog(Context context) {
            super(context);

        }


        @Override
        protected void onCreate() {
            super.onCreate();
            et_content = findViewById(R.id.et_content);

            TextView tv_copy = findViewById(R.id.tv_copy);
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paste happens before the callback, so tv_copyOnClick sees the field
                    // already filled.
                    et_content.setText(Utils.getClipboardText(NetEaseUserInfoUrlInputDialog.this.context));
                    if (onClickListener != null) {
                        onClickListener.tv_copyOnClick();
                    }
                }
            });

            TextView tv_add = findViewById(R.id.tv_add);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.tv_addOnClick();
                    }
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();

        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_net_ease_user_info_url_input;
        }
    }


}
