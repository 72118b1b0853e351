/*
 * Sends each debug message to Logcat under the fixed tag "Timber".
 */
package com.garrodex.lemonmusic.utils

import android.util.Log

object Timber {
    fun d(message: String) {
        Log.d("Timber", message)
    }
}
