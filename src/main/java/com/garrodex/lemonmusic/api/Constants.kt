package com.garrodex.lemonmusic.api

const val HTTPS = "https://"

object Constants {
    /** The QQ music MV service that MusicMvUtils searches and resolves videos on. */
    const val QQ_MUSIC_HOST = "qqmusic.lemon.example"
}
