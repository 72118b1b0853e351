package com.garrodex.lemonmusic.api.callback;

/** A resolved play URL, or the reason there is none. */
public interface PlayUrlCallback {
    void onPlayUrl(String url);

    default void onFailure(Exception e) {
    }
}
