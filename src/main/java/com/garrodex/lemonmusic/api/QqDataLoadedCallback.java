package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.entity.music.Music;

import kotlin.jvm.functions.Function1;

/**
 * Holds the music, popup and context that onQqDataLoaded takes before the loaded JsonArray. The
 * array arrives as invoke's value.
 */
public final class QqDataLoadedCallback implements Function1 {

    public final Music music;
    public final LoadingPopupView view;
    public final Context context;

    static {
        NativeUtil.classes2Init0(55);
    }

    public QqDataLoadedCallback(Music music, LoadingPopupView view, Context context) {
        this.music = music;
        this.view = view;
        this.context = context;
    }

    @Override
    public final native Object invoke(Object value);
}
