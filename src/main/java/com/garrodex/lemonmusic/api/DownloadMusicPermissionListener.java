package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.miyouquan.library.DVPermissionUtils;
import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.entity.music.Music;

/**
 * Holds the arguments of download so work can continue after the permission request. A grant and a
 * denial arrive in separate methods.
 */
class DownloadMusicPermissionListener implements DVPermissionUtils.OnPermissionListener {

    final Context context;
    final Music music;

    static {
        NativeUtil.classes2Init0(166);
    }

    DownloadMusicPermissionListener(Context context, Music music) {
        this.context = context;
        this.music = music;
    }

    @Override
    public native void onPermissionGranted();

    @Override
    public native void onPermissionDenied();
}
