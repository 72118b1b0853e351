/*
 * Handles a pick in a single-quality download menu. It closes the menu, shows a loading popup and
 * asks ApiManage for a play address: MI_GU tracks use the MiGu lookup and every other type uses
 * the MaoEr lookup. The answer goes to an AudioPlayUrlCallBack, which reads context and finalPath
 * back from this object.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.lxj.xpopup.impl.LoadingPopupView;

class AudioMenuCallBack implements MenuDialog2.OnClickCallBack {

    final Context context;
    final Music audio;
    final String finalPath;
    final MenuDialog2 menuDialog2;

    AudioMenuCallBack(Context context, Music audio, String finalPath, MenuDialog2 menuDialog2) {
        this.context = context;
        this.audio = audio;
        this.finalPath = finalPath;
        this.menuDialog2 = menuDialog2;
    }

    @Override
    public void OnClick(int index, String name, String url, String fileName) {
        menuDialog2.dismiss();
        LoadingPopupView loadingPopupView = DownloadAipManage.showLoadingDialog(context, "获取中...");
        AudioPlayUrlCallBack callBack = new AudioPlayUrlCallBack(this, loadingPopupView, fileName);
        // The picked row's url is not used here; the address is looked up from the Music object,
        // so the row only supplies fileName.
        switch (audio.getType()) {
            case Music.MusicType.MI_GU:
                ApiManage.INSTANCE.getMiGuPlayUrl(audio, callBack);
                break;
            default:
                ApiManage.INSTANCE.getMaoErPlayUrl(audio, callBack);
                break;
        }
    }
}
