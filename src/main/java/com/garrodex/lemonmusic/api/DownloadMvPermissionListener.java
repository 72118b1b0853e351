package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.miyouquan.library.DVPermissionUtils;
import com.nmmedit.protect.NativeUtil;

/**
 * Holds the arguments of downloadMv so work can continue after the permission request. A grant and
 * a denial arrive in separate methods.
 */
class DownloadMvPermissionListener implements DVPermissionUtils.OnPermissionListener {

    final Context context;
    final String title;
    final String url;

    static {
        NativeUtil.classes2Init0(167);
    }

    DownloadMvPermissionListener(Context context, String title, String url) {
        this.context = context;
        this.title = title;
        this.url = url;
    }

    @Override
    public native void onPermissionGranted();

    @Override
    public native void onPermissionDenied();
}
