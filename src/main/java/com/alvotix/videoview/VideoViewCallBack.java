package com.alvotix.videoview;

/**
 * Events of EasyVideoView: its buttons, the back key and the player's states.
 */
public interface VideoViewCallBack {
    void onTinyResumeClick();

    void onTinyCloseClick();

    void onNormalBackClick();

    void onFullBackClick();

    void onFullKeyBackEvent(int keyCode);

    void onToggleNormal();

    void onToggleFull();

    void onToggleFloat();

    void onLongTouchDown();

    void onLongTouchMove(int size);

    void onLongTouchUp();

    void onPreparing();

    void onPrepared(boolean isOfflineCache);

    void onPlaying();

    void onPaused();

    void onCompletion(boolean isLoop);
}
