package com.garrodex.lemonmusic.api.kuwo;

import com.nmmedit.protect.NativeUtil;

/**
 * Runnable whose body is native. Its fields match the url, data and callback arguments of
 * _lambda$getKuWoMusic$1.
 */
public final class KuWoApi$$ExternalSyntheticLambda1 implements Runnable {
    public final String f$0;
    public final byte[] f$1;
    public final KuWoApi.Callback f$2;

    static {
        NativeUtil.classes2Init0(152);
    }

    public KuWoApi$$ExternalSyntheticLambda1(String str, byte[] bArr, KuWoApi.Callback callback) {
        this.f$0 = str;
        this.f$1 = bArr;
        this.f$2 = callback;
    }

    @Override
    public final native void run();
}
