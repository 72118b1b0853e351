package com.garrodex.lemonmusic.api.kuwo;

/**
 * Runnable. Its fields match the url, data and callback arguments of
 * _lambda$getKuWoMusic$1.
 */
public final class KuWoApi$$ExternalSyntheticLambda1 implements Runnable {
    public final String f$0;
    public final byte[] f$1;
    public final KuWoApi.Callback f$2;

    public KuWoApi$$ExternalSyntheticLambda1(String str, byte[] bArr, KuWoApi.Callback callback) {
        this.f$0 = str;
        this.f$1 = bArr;
        this.f$2 = callback;
    }

    @Override
    public final void run() {
        KuWoApi._lambda$getKuWoMusic$1(f$0, f$1, f$2);
    }
}
