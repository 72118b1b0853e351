package com.garrodex.lemonmusic.api;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

/**
 * HTTP callback that holds its owning PathMenuCallBack, the waiting popup and the file name. The
 * body and code arrive in onCallBack.
 */
class PathOkHttpCallBack implements OkHttpUtil.CallBack {

    final PathMenuCallBack owner;
    final LoadingPopupView loadingPopupView;
    final String fileName;

    static {
        NativeUtil.classes2Init0(77);
    }

    PathOkHttpCallBack(PathMenuCallBack owner, LoadingPopupView loadingPopupView, String fileName) {
        this.owner = owner;
        this.loadingPopupView = loadingPopupView;
        this.fileName = fileName;
    }

    @Override
    public native void onCallBack(String body, int code);
}
