package com.garrodex.lemonmusic.api.kuwo;

/**
 * Runnable. It carries the decoded reply text and the callback to onMusicUrlReply.
 */
public final class KuWoMusicUrlReply implements Runnable {
    public final String body;
    public final KuWoApi.Callback callback;

    public KuWoMusicUrlReply(String body, KuWoApi.Callback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        KuWoApi.onMusicUrlReply(body, callback);
    }
}
