package com.garrodex.lemonmusic.api.kuwo;

/**
 * Runnable. It carries the decoded reply text in f$0 and the callback in f$1.
 */
public final class KuWoApi$$ExternalSyntheticLambda0 implements Runnable {
    public final String f$0;
    public final KuWoApi.Callback f$1;

    public KuWoApi$$ExternalSyntheticLambda0(String str, KuWoApi.Callback callback) {
        this.f$0 = str;
        this.f$1 = callback;
    }

    @Override
    public final void run() {
        KuWoApi._lambda$getKuWoMusic$0(f$0, f$1);
    }
}
