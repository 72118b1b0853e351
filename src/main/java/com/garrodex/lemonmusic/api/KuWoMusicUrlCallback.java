/*
 * Receives the KuWo lookup result for one chosen quality and passes it to onKuWoMusicUrl, together
 * with everything needed to retry and queue. The quality string is kept so that an empty result
 * can be retried through getKuWoPlayUrl4 at the same quality. value is the file name from the
 * picked row, and the popup stays open until that method dismisses it.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.api.kuwo.KuWoApi;
import com.garrodex.lemonmusic.entity.music.Music;

public final class KuWoMusicUrlCallback implements KuWoApi.Callback {

    public final Music music;
    public final String quality;
    public final LoadingPopupView loadingPopupView;
    public final String value;
    public final String finalPath;
    public final Context context;

    public KuWoMusicUrlCallback(Music music, String quality, LoadingPopupView loadingPopupView,
                                String value, String finalPath, Context context) {
        this.music = music;
        this.quality = quality;
        this.loadingPopupView = loadingPopupView;
        this.value = value;
        this.finalPath = finalPath;
        this.context = context;
    }

    @Override
    public final void onMusicUrl(String url) {
        DownloadAipManage.onKuWoMusicUrl(music, quality, loadingPopupView, value, finalPath, context, url);
    }
}
