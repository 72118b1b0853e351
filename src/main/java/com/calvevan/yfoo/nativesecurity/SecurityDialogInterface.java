/*
 * Passes Android dialog button clicks to a native onClick, keeping the long given to the
 * constructor in a private field.
 */
package com.calvevan.yfoo.nativesecurity;

import android.content.DialogInterface;


public class SecurityDialogInterface implements DialogInterface.OnClickListener{

    private long ptr;//c 回调函数的长整型指针

    public SecurityDialogInterface(long ptr) {
        this.ptr = ptr;
    }

    //由c实现的 on click 方法
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
