/*
 * Continues an MV download after the storage permission request. A grant calls startDownloadMv
 * with the saved title and address, which queues it with no quota check; a denial shows the same
 * storage toast as the music path.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.miyouquan.library.DVPermissionUtils;
import com.garrodex.lemonmusic.utils.ToastUtil;

class DownloadMvPermissionListener implements DVPermissionUtils.OnPermissionListener {

    final Context context;
    final String title;
    final String url;

    DownloadMvPermissionListener(Context context, String title, String url) {
        this.context = context;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onPermissionGranted() {
        DownloadAipManage.startDownloadMv(context, title, url);
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.INSTANCE.Toast2(context, "权限申请失败,请手动允许“存储”权限,否则无法下载");
    }
}
