/*
 * Receives the HTTP reply for a picked KuWo row and passes the body and code, with the stored
 * popup, file name, folder and context, to onKuWoUrlResponse. That method dismisses the popup,
 * queues the address from "url" and spends one download.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

public final class KuWoUrlCallBack implements OkHttpUtil.CallBack {

    public final LoadingPopupView view;
    public final String fileName;
    public final String finalPath;
    public final Context context;

    public KuWoUrlCallBack(LoadingPopupView view, String fileName, String finalPath, Context context) {
        this.view = view;
        this.fileName = fileName;
        this.finalPath = finalPath;
        this.context = context;
    }

    @Override
    public final void onCallBack(String body, int code) {
        DownloadAipManage.onKuWoUrlResponse(view, fileName, finalPath, context, body, code);
    }
}
