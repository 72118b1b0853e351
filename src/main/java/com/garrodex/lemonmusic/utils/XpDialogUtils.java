/*
 * Each helper builds an XPopup dialog from the given context and shows it at once, returning
 * nothing; the user's choice reaches the caller only through the listener.
 */
package com.garrodex.lemonmusic.utils;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Confirm and text-input dialogs built on XPopup.
 */
public class XpDialogUtils {
    public static void showHintDialog(Context context, String title, String content, OnConfirmListener listener) {
        new XPopup.Builder(context).asConfirm(title, content, listener).show();
    }

    public static void showTextInputDialog(Context context, String title, String content, String hint, OnInputConfirmListener listener) {
        // The null second argument leaves the dialog's message empty, so content becomes the
        // field's starting text and hint its placeholder.
        new XPopup.Builder(context).asInputConfirm(title, null, content, hint, listener).show();
    }
}
