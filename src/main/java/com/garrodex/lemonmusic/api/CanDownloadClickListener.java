/*
 * Routes a dialog button click to DownloadAipManage.showDownloadLimitDialog, passing the stored
 * context plus the clicked dialog and button index, which that method does not use.
 */
package com.garrodex.lemonmusic.api;

import android.content.Context;
import android.content.DialogInterface;

public final class CanDownloadClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public CanDownloadClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which) {
        DownloadAipManage.showDownloadLimitDialog(context, dialog, which);
    }

}
