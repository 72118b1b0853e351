package com.garrodex.lemonmusic.api;

import android.content.Context;
import android.content.DialogInterface;

import com.nmmedit.protect.NativeUtil;

/**
 * Dialog click listener that keeps the Context it was built with for use when a button is clicked.
 */
public final class CanDownloadClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    static {
        NativeUtil.classes2Init0(52);
    }

    public CanDownloadClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final native void onClick(DialogInterface dialog,int which);

}
