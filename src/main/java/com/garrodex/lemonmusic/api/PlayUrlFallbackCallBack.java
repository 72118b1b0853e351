/*
 * Receives the fallback address lookup that ToneMusicUrlCallBack starts when its first lookup
 * returns nothing. It reaches the popup and file name through its owner, and the folder and
 * context through the owner's owner; both outcomes dismiss the popup, and only success queues a
 * task.
 */
package com.garrodex.lemonmusic.api;

import com.garrodex.lemonmusic.api.callback.PlayUrlCallback;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.ToastUtil;

class PlayUrlFallbackCallBack implements PlayUrlCallback {

    final ToneMusicUrlCallBack owner;

    PlayUrlFallbackCallBack(ToneMusicUrlCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onPlayUrl(String url) {
        owner.loadingPopupView.dismiss();
        TasksManager.getImpl().addTask(url, owner.fileName, owner.owner.finalPath);
    }

    @Override
    public void onFailure(Exception e) {
        owner.loadingPopupView.dismiss();
        ToastUtil.INSTANCE.Toast2(owner.owner.context, "获取失败");
    }
}
