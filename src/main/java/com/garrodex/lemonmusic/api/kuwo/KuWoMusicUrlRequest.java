package com.garrodex.lemonmusic.api.kuwo;

/**
 * Runnable. Its fields match the url, data and callback arguments of
 * requestMusicUrl.
 */
public final class KuWoMusicUrlRequest implements Runnable {
    public final String url;
    public final byte[] data;
    public final KuWoApi.Callback callback;

    public KuWoMusicUrlRequest(String url, byte[] data, KuWoApi.Callback callback) {
        this.url = url;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        KuWoApi.requestMusicUrl(url, data, callback);
    }
}
