package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

/**
 * Fields match the first three parameters of onKuGouDownloadV2Selected. The clicked index, name,
 * url and fileName supply the rest.
 */
public final class KuGouMenuCallBack implements MenuDialog2.OnClickCallBack {

    public final MenuDialog2 dialog;
    public final Context context;
    public final String finalPath;

    static {
        NativeUtil.classes2Init0(126);
    }

    public KuGouMenuCallBack(MenuDialog2 dialog, Context context, String finalPath) {
        this.dialog = dialog;
        this.context = context;
        this.finalPath = finalPath;
    }

    @Override
    public final native void OnClick(int index, String name, String url, String fileName);
}
