/*
 * Receives the play-address result started by AudioMenuCallBack, and both outcomes first dismiss
 * the loading popup. On success the address is queued as a download task named fileName in the
 * owner's finalPath; on failure a "获取失败" toast is shown on the owner's context.
 */
package com.garrodex.lemonmusic.api;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.ToastUtil;

class AudioPlayUrlCallBack implements PlayUrlCallback {

    final AudioMenuCallBack owner;
    final LoadingPopupView loadingPopupView;
    final String fileName;

    AudioPlayUrlCallBack(AudioMenuCallBack owner, LoadingPopupView loadingPopupView, String fileName) {
        this.owner = owner;
        this.loadingPopupView = loadingPopupView;
        this.fileName = fileName;
    }

    @Override
    public void onPlayUrl(String playUrl) {
        loadingPopupView.dismiss();
        TasksManager.getImpl().addTask(playUrl, fileName, owner.finalPath);
    }

    @Override
    public void onFailure(Exception e) {
        loadingPopupView.dismiss();
        ToastUtil.INSTANCE.Toast2(owner.context, "获取失败");
    }
}
