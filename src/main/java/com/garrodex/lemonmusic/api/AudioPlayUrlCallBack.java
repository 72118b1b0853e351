package com.garrodex.lemonmusic.api;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback;

/**
 * Holds the owning menu callback, the file name and the loading popup. Success and failure arrive
 * in separate methods.
 */
class AudioPlayUrlCallBack implements PlayUrlCallback {

    final AudioMenuCallBack owner;
    final LoadingPopupView loadingPopupView;
    final String fileName;

    static {
        NativeUtil.classes2Init0(92);
    }

    AudioPlayUrlCallBack(AudioMenuCallBack owner, LoadingPopupView loadingPopupView, String fileName) {
        this.owner = owner;
        this.loadingPopupView = loadingPopupView;
        this.fileName = fileName;
    }

    @Override
    public native void onPlayUrl(String playUrl);

    @Override
    public native void onFailure(Exception e);
}
