package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.nmmedit.protect.NativeUtil;

import kotlin.jvm.functions.Function1;

/**
 * Holds context, fileName and finalPath, which are the arguments onQqRedirectResolved needs
 * besides the resolved url.
 */
public final class Http302Callback implements Function1 {

    public final Context context;
    public final String fileName;
    public final String finalPath;

    static {
        NativeUtil.classes2Init0(54);
    }

    public Http302Callback(Context context, String fileName, String finalPath) {
        this.context = context;
        this.fileName = fileName;
        this.finalPath = finalPath;
    }

    @Override
    public final native Object invoke(Object value);
}
