package com.garrodex.lemonmusic.api.callback;

/** The lyric text (LRC), or the reason there is none. */
public interface LyricCallback {
    void onLyric(String lyricText);

    default void onFailure(Exception e) {
    }
}
