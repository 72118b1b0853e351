/*
 * One-argument Kotlin function run with the fetched KuWo quality list. invoke casts the argument
 * to JsonArray and passes it, with the track, popup and context, to onKuWoDataLoaded, which caches
 * the list under the track tag and opens the menu.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.entity.music.Music;
import com.google.gson.JsonArray;

import kotlin.jvm.functions.Function1;

public final class KuWoDataLoadedCallback implements Function1 {

    public final Music music;
    public final LoadingPopupView view;
    public final Context context;

    public KuWoDataLoadedCallback(Music music, LoadingPopupView view, Context context) {
        this.music = music;
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        return DownloadAipManage.onKuWoDataLoaded(music, view, context, (JsonArray) value);
    }
}
