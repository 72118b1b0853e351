/*
 * Bottom input sheet for a song-list link. show() opens the inner Dialog with the keyboard raised,
 * the paste button fills the field from the clipboard, and the add button notifies the registered
 * OnClickListener, which then reads the text through getContent. Unless a listener is set, neither
 * button does anything beyond the paste.
 */
package com.garrodex.lemonmusic.ui.activity.songListImport;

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

public class SongListUrlInputDialog {
    private final Context context;
    private BasePopupView xp;
    private Dialog dialog;
    /**
     * Null until setOnClickListener is called; both buttons check for null before calling it.
     */
    public OnClickListener onClickListener = null;

    public SongListUrlInputDialog(Context context) {
        this.context = context;
        // Created once here; its views exist only after XPopup runs its onCreate during show.
        this.dialog = new Dialog(context);
    }

    /**
     * 显示弹窗
     */
    public void show() {
        xp = new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .asCustom(dialog)
                .show();
    }

    public class Dialog extends BottomPopupView {
        private EditText et_content;

        public Dialog( Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The outer getContent reads et_content and returns "" while it is still null.
            et_content = (EditText) findViewById(R.id.et_content);

            TextView tv_copy = (TextView) findViewById(R.id.tv_copy);
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clipboard text replaces the field's content before the listener is
                    // notified.
                    et_content.setText(Utils.getClipboardText(context));
                    if (onClickListener != null)
                        onClickListener.tv_copyOnClick();
                }
            });
            TextView tv_add = (TextView) findViewById(R.id.tv_add);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.tv_addOnClick();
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
            return R.layout.diglog_song_list_url_input;
        }
    }

    public void dismiss() {
        if (xp != null)
            xp.dismiss();
    }

    public String getContent() {
        // Before the sheet's onCreate has run, the field is null and "" is returned.
        if (dialog.et_content != null) {
            Log.d("getContent", "tv_addOnClick" + dialog.et_content.getText().toString());
            return dialog.et_content.getText().toString();
        }

        return "";
    }

    public void setOnClickListener(OnClickListener onClickListener2) {
        this.onClickListener = onClickListener2;
    }

    public interface OnClickListener {
        void tv_addOnClick();
        void tv_copyOnClick();
    }
}
