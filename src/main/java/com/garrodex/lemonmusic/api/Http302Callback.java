/*
 * Receives the address resolved from a QQ &type=302 link as a Kotlin one-argument function. invoke
 * casts the argument to String and passes it, with the stored context, name and folder, to
 * onQqRedirectResolved, which queues the task on the UI thread.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class Http302Callback implements Function1 {

    public final Context context;
    public final String fileName;
    public final String finalPath;

    public Http302Callback(Context context, String fileName, String finalPath) {
        this.context = context;
        this.fileName = fileName;
        this.finalPath = finalPath;
    }

    @Override
    public final Object invoke(Object value) {
        return DownloadAipManage.onQqRedirectResolved(context, fileName, finalPath, (String) value);
    }
}
