/*
 * Describes one listed file; only actionName can change after construction.
 */
package com.garrodex.lemonmusic.data

data class LanZouFile(
    val name: String,
    val size: String,
    val icon: String,
    val appId: String,
    val time: String,
    var actionName: String = "下载"
)
