package com.garrodex.lemonmusic.api;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback;

/**
 * Holds only its owning ToneMusicUrlCallBack, so any other state it needs must be read through
 * owner.
 */
class PlayUrlFallbackCallBack implements PlayUrlCallback {

    final ToneMusicUrlCallBack owner;

    static {
        NativeUtil.classes2Init0(44);
    }

    PlayUrlFallbackCallBack(ToneMusicUrlCallBack owner) {
        this.owner = owner;
    }

    @Override
    public native void onPlayUrl(String url);

    @Override
    public native void onFailure(Exception e);
}
