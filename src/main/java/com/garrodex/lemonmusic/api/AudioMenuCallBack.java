package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

/**
 * Audio menu click handler. It keeps the context, the song under the name audio, the target path
 * and its own menu dialog.
 */
class AudioMenuCallBack implements MenuDialog2.OnClickCallBack {

    final Context context;
    final Music audio;
    final String finalPath;
    final MenuDialog2 menuDialog2;

    static {
        NativeUtil.classes2Init0(159);
    }

    AudioMenuCallBack(Context context, Music audio, String finalPath, MenuDialog2 menuDialog2) {
        this.context = context;
        this.audio = audio;
        this.finalPath = finalPath;
        this.menuDialog2 = menuDialog2;
    }

    @Override
    public native void OnClick(int index, String name, String url, String fileName);
}
