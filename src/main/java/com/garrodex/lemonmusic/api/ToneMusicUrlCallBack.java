package com.garrodex.lemonmusic.api;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.nmmedit.protect.NativeUtil;

/**
 * Holds the owning menu callback, the chosen tone, the file name and the loading popup that is
 * waiting on the URL.
 */
class ToneMusicUrlCallBack implements QQMusicApi.Callback {

    final ToneMenuCallBack owner;
    final String finalTone;
    final String fileName;
    final LoadingPopupView loadingPopupView;

    static {
        NativeUtil.classes2Init0(1);
    }

    ToneMusicUrlCallBack(ToneMenuCallBack owner, String finalTone, String fileName, LoadingPopupView loadingPopupView) {
        this.owner = owner;
        this.finalTone = finalTone;
        this.fileName = fileName;
        this.loadingPopupView = loadingPopupView;
    }

    @Override
    public native void onMusicUrl(String url);
}
