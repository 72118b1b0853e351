/*
 * Builds an icon URL from a full URL, an empty string, a bare file name or a site-relative path,
 * and turns empty input into a generic package icon.
 */
@file:JvmName("HomeBannerAdapterKt")

package com.garrodex.lemonmusic.ui.adapter

var lanzouHost="http://lanzoui.com"

/**
 * 处理为可显示的图标地址
 */
fun String.toAppIcon(): String {
    return when {
        this.startsWith("https://")||this.startsWith("http://") -> this.replace("static.woozooo.com","image.woozooo.com/image")
        this.isEmpty()->"$lanzouHost/images/type/apk.gif"
        !this.contains("images") -> "https://image.woozooo.com/image/ico/$this"
        else -> "$lanzouHost${if(this.startsWith("/")) "" else "/"}$this"
    }
}
