/*
 * Immutable pair of a directory name and its appId value.
 */
package com.garrodex.lemonmusic.data

data class LanZouDir(
    val name: String,
    val appId: String
)
