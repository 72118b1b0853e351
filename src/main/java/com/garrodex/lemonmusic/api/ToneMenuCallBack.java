/*
 * Handles a pick in a three-row QQ quality menu. It closes the menu, maps the row index to a
 * QQMusicApiV2 quality constant and asks QQMusicApi for that address, passing a
 * ToneMusicUrlCallBack that queues the download.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.lxj.xpopup.impl.LoadingPopupView;

class ToneMenuCallBack implements MenuDialog2.OnClickCallBack {

    final Context context;
    final Music music;
    final String finalPath;
    final MenuDialog2 menuDialog2;

    ToneMenuCallBack(Context context, Music music, String finalPath, MenuDialog2 menuDialog2) {
        this.context = context;
        this.music = music;
        this.finalPath = finalPath;
        this.menuDialog2 = menuDialog2;
    }

    @Override
    public void OnClick(int index, String name, String url, String fileName) {
        menuDialog2.dismiss();
        // Index 2 gives TYPE_FLAC, index 1 gives TYPE_320, and 0 or any other index gives
        // TYPE_128, so the menu rows must run 128, 320, FLAC in that order.
        String tone = index == 2 ? QQMusicApiV2.TYPE_FLAC : index == 1 ? QQMusicApiV2.TYPE_320 : QQMusicApiV2.TYPE_128;
        LoadingPopupView loadingPopupView = DownloadAipManage.showLoadingDialog(context, "获取中...");
        QQMusicApi.getMusicUrl(music.getTag(), tone, new ToneMusicUrlCallBack(this, tone, fileName, loadingPopupView));
    }
}
