/*
 * Shows a centered popup with a QR code image loaded by Glide from a stored URL, and sends taps on
 * its two text buttons to one shared listener. Callers set the URL and the listener, then call
 * showDialog. The image is loaded only in onCreate, from whatever URL is stored at that moment.
 */
package com.garrodex.lemonmusic.ui.browser;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.garrodex.lemonmusic.R;

public class WeChatDialog extends CenterPopupView {
    private BasePopupView xp;
    private String weChatQrCodeImageUrl = "";
    /**
     * One listener serves both buttons, so a caller tells them apart by the view passed to
     * onClick. It is read at tap time, so a listener set after onCreate still works.
     */
    View.OnClickListener onClickListener;

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public WeChatDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView save = findViewById(R.id.tv_save_we_chat);
        TextView open = findViewById(R.id.tv_open);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on either button do nothing.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

        // Reading the URL field here means setting it after the content is created does not reload
        // the image.
        ImageView im = findViewById(R.id.imageView4);
        Glide.with(getContext()).load(weChatQrCodeImageUrl).into(im);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        this.onClickListener = onClickListener;
    }

    public void setWeChatQrCodeImageUrl(String weChatQrCodeImageUrl) {
        this.weChatQrCodeImageUrl = weChatQrCodeImageUrl;
    }

    public void showDialog() {
        // A new XPopup builder wraps this same view on every call. With isDestroyOnDismiss(false),
        // XPopup is told not to destroy the view when it is dismissed.
        xp = new XPopup.Builder(getContext())
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .asCustom(this);
        xp.show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_we_chat;
    }

}
