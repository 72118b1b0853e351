package com.garrodex.lemonmusic.utils

import android.view.View
import android.view.Window

object StatusBarUtils {
    /** Dark status-bar icons when dark is true (for light backgrounds). */
    fun setStatusBarStyle(window: Window, dark: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
