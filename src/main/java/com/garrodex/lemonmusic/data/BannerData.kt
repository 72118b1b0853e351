/*
 * Plain data holder for a banner entry, with defaults for every field.
 */
package com.garrodex.lemonmusic.data

data class BannerData(
    val coverUrl : String = "",
    val url: String = "",
    val name: String = "",
    val icon: String = "",
    var isAd: Boolean = true,
    var actionName: String = "下载"
)
