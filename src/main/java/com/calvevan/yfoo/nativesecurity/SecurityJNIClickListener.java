package com.calvevan.yfoo.nativesecurity;

import android.content.DialogInterface;

import com.nmmedit.protect.NativeUtil;

/**
 * 往弹窗内插入 OnClickListener 对象实现回调
 */
class SecurityJNIClickListener implements DialogInterface.OnClickListener {

    static {
        // This listener holds no pointer, unlike the other two callbacks; only onClick is native.
        NativeUtil.classes2Init0(33);
    }

    //由c实现的 on click 方法
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
