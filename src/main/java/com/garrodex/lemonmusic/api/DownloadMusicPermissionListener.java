/*
 * Continues a music download after the storage permission request. A grant calls
 * DownloadAipManage.startDownload with the saved context and track, which still checks the daily
 * quota; a denial shows a toast asking the user to allow storage access manually.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.miyouquan.library.DVPermissionUtils;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.utils.ToastUtil;

class DownloadMusicPermissionListener implements DVPermissionUtils.OnPermissionListener {

    final Context context;
    final Music music;

    DownloadMusicPermissionListener(Context context, Music music) {
        this.context = context;
        this.music = music;
    }

    @Override
    public void onPermissionGranted() {
        DownloadAipManage.startDownload(context, music);
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.INSTANCE.Toast2(context, "权限申请失败,请手动允许“存储”权限,否则无法下载");
    }
}
