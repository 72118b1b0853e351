/*
 * Shows a toast on the given context right away: Toast2 for the short duration, Toast3 for the
 * long one.
 */
package com.garrodex.lemonmusic.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun Toast2(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun Toast3(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
