package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

/**
 * Tone menu click handler. It keeps the context, song, target path and its own menu dialog so a
 * click can continue from them.
 */
class ToneMenuCallBack implements MenuDialog2.OnClickCallBack {

    final Context context;
    final Music music;
    final String finalPath;
    final MenuDialog2 menuDialog2;

    static {
        NativeUtil.classes2Init0(160);
    }

    ToneMenuCallBack(Context context, Music music, String finalPath, MenuDialog2 menuDialog2) {
        this.context = context;
        this.music = music;
        this.finalPath = finalPath;
        this.menuDialog2 = menuDialog2;
    }

    @Override
    public native void OnClick(int index, String name, String url, String fileName);
}
