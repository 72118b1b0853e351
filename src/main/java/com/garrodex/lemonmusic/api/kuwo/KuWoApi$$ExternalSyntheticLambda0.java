package com.garrodex.lemonmusic.api.kuwo;

import com.nmmedit.protect.NativeUtil;

/**
 * Runnable whose body is native. It carries the decoded reply text in f$0 and the callback in f$1.
 */
public final class KuWoApi$$ExternalSyntheticLambda0 implements Runnable {
    public final String f$0;
    public final KuWoApi.Callback f$1;

    static {
        NativeUtil.classes2Init0(154);
    }

    public KuWoApi$$ExternalSyntheticLambda0(String str, KuWoApi.Callback callback) {
        this.f$0 = str;
        this.f$1 = callback;
    }

    @Override
    public final native void run();
}
