/*
 * No-argument Kotlin function run when the QQ quality list cannot be fetched; it passes the popup
 * and context to onQqDataFailed, which closes the popup and shows a toast.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;

import kotlin.jvm.functions.Function0;

public final class QqDataFailedCallback implements Function0 {

    public final LoadingPopupView view;
    public final Context context;

    public QqDataFailedCallback(LoadingPopupView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return DownloadAipManage.onQqDataFailed(view, context);
    }
}
