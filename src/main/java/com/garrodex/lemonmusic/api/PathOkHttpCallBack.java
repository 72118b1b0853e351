/*
 * Handles the reply to a PathMenuCallBack request. The popup is dismissed before parsing, so it
 * closes whether or not the body parses, and the HTTP code is not examined. A JSON body with a
 * "url" field becomes a download named fileName in the owner's folder; a body that fails to parse
 * shows the failure toast instead.
 */
package com.garrodex.lemonmusic.api;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.ToastUtil;

import org.json.JSONObject;
import org.json.JSONException;

class PathOkHttpCallBack implements OkHttpUtil.CallBack {

    final PathMenuCallBack owner;
    final LoadingPopupView loadingPopupView;
    final String fileName;

    PathOkHttpCallBack(PathMenuCallBack owner, LoadingPopupView loadingPopupView, String fileName) {
        this.owner = owner;
        this.loadingPopupView = loadingPopupView;
        this.fileName = fileName;
    }

    @Override
    public void onCallBack(String body, int code) {
        loadingPopupView.dismiss();
        try {
            TasksManager.getImpl().addTask(new JSONObject(body).getString("url"), fileName, owner.finalPath);
        } catch (JSONException e) {
            ToastUtil.INSTANCE.Toast2(owner.context, "获取失败");
        }
    }
}
