/*
 * Handles a pick in the NetEase quality menu. It closes the menu, shows a loading popup and sends
 * a GET for the picked row's address. The reply goes to a PathOkHttpCallBack, which reads the
 * target folder and context back from this object and dismisses the popup.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;

import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

class PathMenuCallBack implements MenuDialog2.OnClickCallBack {

    final Context context;
    final String finalPath;
    final MenuDialog2 menuDialog2;

    PathMenuCallBack(Context context, String finalPath, MenuDialog2 menuDialog2) {
        this.context = context;
        this.finalPath = finalPath;
        this.menuDialog2 = menuDialog2;
    }

    @Override
    public void OnClick(int index, String name, String url, String fileName) {
        menuDialog2.dismiss();
        LoadingPopupView loadingPopupView = DownloadAipManage.showLoadingDialog(context, "获取中...");
        new OkHttpUtil().get(url, new PathOkHttpCallBack(this, loadingPopupView, fileName));
    }
}
