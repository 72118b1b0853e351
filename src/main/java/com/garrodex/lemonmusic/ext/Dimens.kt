package com.garrodex.lemonmusic.ext

import android.content.res.Resources

val Int.dp: Int
    @JvmName("intToDp") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getDp(value: Int): Int = value.dp

/** The name with the characters that file systems refuse replaced by "_". */
fun String.sanitizeFileName(): String = replace(Regex("[\\\\/:*?\"<>|]"), "_")
