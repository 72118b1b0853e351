package com.calvevan.yfoo.nativesecurity;

import android.content.DialogInterface;


/**
 * 往弹窗内插入 OnClickListener 对象实现回调
 */
class SecurityJNIClickListener implements DialogInterface.OnClickListener {

    //由c实现的 on click 方法
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
