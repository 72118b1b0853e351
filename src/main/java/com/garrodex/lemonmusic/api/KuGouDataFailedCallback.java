/*
 * No-argument Kotlin function run when the KuGou quality list cannot be fetched; it passes the
 * popup and context to onKuGouDataFailed, which closes the popup and shows a toast.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;

import kotlin.jvm.functions.Function0;

public final class KuGouDataFailedCallback implements Function0 {

    public final LoadingPopupView view;
    public final Context context;

    public KuGouDataFailedCallback(LoadingPopupView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return DownloadAipManage.onKuGouDataFailed(view, context);
    }
}
