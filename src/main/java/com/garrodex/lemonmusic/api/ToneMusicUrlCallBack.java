/*
 * Receives the first QQ address lookup for a chosen quality. A null or empty address is retried
 * through QQMusicApiV2.getMusicUrl2 with the same tag and quality, and the popup stays up for
 * PlayUrlFallbackCallBack to close. A non-empty address closes the popup and is queued under
 * fileName in the owner's folder.
 */
package com.garrodex.lemonmusic.api;

import android.text.TextUtils;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.ui.download.TasksManager;

class ToneMusicUrlCallBack implements QQMusicApi.Callback {

    final ToneMenuCallBack owner;
    final String finalTone;
    final String fileName;
    final LoadingPopupView loadingPopupView;

    ToneMusicUrlCallBack(ToneMenuCallBack owner, String finalTone, String fileName, LoadingPopupView loadingPopupView) {
        this.owner = owner;
        this.finalTone = finalTone;
        this.fileName = fileName;
        this.loadingPopupView = loadingPopupView;
    }

    @Override
    public void onMusicUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            QQMusicApiV2.INSTANCE.getMusicUrl2(owner.music.getTag(), finalTone, new PlayUrlFallbackCallBack(this));
        } else {
            loadingPopupView.dismiss();
            TasksManager.getImpl().addTask(url, fileName, owner.finalPath);
        }
    }
}
