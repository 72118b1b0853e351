/*
 * Handles a pick in the fixed four-row KuWo quality menu by passing the stored context, track,
 * folder and dialog, plus the picked row, to onKuWoQualitySelected. That method maps the row index
 * to a quality string, so the row order in showKuWoDownloadDialog decides which quality is
 * requested.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;

public final class KuWoQualityCallBack implements MenuDialog2.OnClickCallBack {

    public final Context context;
    public final Music music;
    public final String finalPath;
    public final MenuDialog2 dialog;

    public KuWoQualityCallBack(Context context, Music music, String finalPath, MenuDialog2 dialog) {
        this.context = context;
        this.music = music;
        this.finalPath = finalPath;
        this.dialog = dialog;
    }

    @Override
    public final void OnClick(int index, String name, String url, String fileName) {
        DownloadAipManage.onKuWoQualitySelected(context, music, finalPath, dialog, index, name, url, fileName);
    }
}
