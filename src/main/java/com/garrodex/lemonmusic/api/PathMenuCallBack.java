package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

/**
 * Menu click handler that keeps the context, target path and its own menu dialog for use when an
 * item is chosen.
 */
class PathMenuCallBack implements MenuDialog2.OnClickCallBack {

    final Context context;
    final String finalPath;
    final MenuDialog2 menuDialog2;

    static {
        NativeUtil.classes2Init0(158);
    }

    PathMenuCallBack(Context context, String finalPath, MenuDialog2 menuDialog2) {
        this.context = context;
        this.finalPath = finalPath;
        this.menuDialog2 = menuDialog2;
    }

    @Override
    public native void OnClick(int index, String name, String url, String fileName);
}
