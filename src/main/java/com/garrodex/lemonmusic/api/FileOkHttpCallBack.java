/*
 * Reads a JSON reply whose "url" field holds the file address and queues that address as a
 * download named fileName in finalPath. The HTTP code is not checked, and no loading popup is
 * handled here; a body that fails to parse or has no "url" shows a "获取失败" toast instead.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.ToastUtil;

import org.json.JSONObject;
import org.json.JSONException;

class FileOkHttpCallBack implements OkHttpUtil.CallBack {

    final Context context;
    final String fileName;
    final String finalPath;

    FileOkHttpCallBack(Context context, String fileName, String finalPath) {
        this.context = context;
        this.fileName = fileName;
        this.finalPath = finalPath;
    }

    @Override
    public void onCallBack(String body, int code) {
        try {
            TasksManager.getImpl().addTask(new JSONObject(body).getString("url"), fileName, finalPath);
        } catch (JSONException e) {
            ToastUtil.INSTANCE.Toast2(context, "获取失败");
        }
    }
}
