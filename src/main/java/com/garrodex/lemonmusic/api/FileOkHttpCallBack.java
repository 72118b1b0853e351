package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

/**
 * HTTP callback that keeps the context, file name and target path. The body and status code arrive
 * in onCallBack.
 */
class FileOkHttpCallBack implements OkHttpUtil.CallBack {

    final Context context;
    final String fileName;
    final String finalPath;

    static {
        NativeUtil.classes2Init0(157);
    }

    FileOkHttpCallBack(Context context, String fileName, String finalPath) {
        this.context = context;
        this.fileName = fileName;
        this.finalPath = finalPath;
    }

    @Override
    public native void onCallBack(String body, int code);
}
