/*
 * Shared one-argument Kotlin function that casts its argument to String and passes it to
 * onKuWoUrlIgnored, which drops it and returns null.
 */
package com.garrodex.lemonmusic.api;

import kotlin.jvm.functions.Function1;

public final class KuWoUrlIgnoreCallback implements Function1 {

    public static final KuWoUrlIgnoreCallback INSTANCE;

    static {
        INSTANCE = new KuWoUrlIgnoreCallback();
    }

    private KuWoUrlIgnoreCallback() {}

    @Override
    public final Object invoke(Object value) {
        return DownloadAipManage.onKuWoUrlIgnored((String) value);
    }
}
