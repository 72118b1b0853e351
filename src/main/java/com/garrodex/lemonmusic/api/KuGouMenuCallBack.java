/*
 * Handles a pick in the KuGou menu built from the cached list. It passes the dialog, context,
 * target folder and the picked row's index, label, address and file name to
 * onKuGouDownloadV2Selected, which requests that address and queues the result.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

public final class KuGouMenuCallBack implements MenuDialog2.OnClickCallBack {

    public final MenuDialog2 dialog;
    public final Context context;
    public final String finalPath;

    public KuGouMenuCallBack(MenuDialog2 dialog, Context context, String finalPath) {
        this.dialog = dialog;
        this.context = context;
        this.finalPath = finalPath;
    }

    @Override
    public final void OnClick(int index, String name, String url, String fileName) {
        DownloadAipManage.onKuGouDownloadV2Selected(dialog, context, finalPath, index, name, url, fileName);
    }
}
