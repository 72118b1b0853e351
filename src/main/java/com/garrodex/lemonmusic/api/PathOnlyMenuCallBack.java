/*
 * Menu handler that keeps only the context and target folder. It passes the picked row to
 * onKuGouDownloadSelected, which resolves the address through KuGouApi.getMusicUrl2 and queues it;
 * the menu is not dismissed here.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

public final class PathOnlyMenuCallBack implements MenuDialog2.OnClickCallBack {

    public final Context context;
    public final String finalPath;

    public PathOnlyMenuCallBack(Context context, String finalPath) {
        this.context = context;
        this.finalPath = finalPath;
    }

    @Override
    public final void OnClick(int index, String name, String url, String fileName) {
        DownloadAipManage.onKuGouDownloadSelected(context, finalPath, index, name, url, fileName);
    }
}
