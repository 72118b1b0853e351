/*
 * Holds one local song's metadata in public mutable properties, converts it to and from Music, and
 * orders songs by a mode shared across all instances. music2LocalMusic and toMusic each stamp time
 * with the current clock instead of copying it. compareTo reads the companion's compareToType on
 * every call. That value must therefore be set before a sort begins and left unchanged until it
 * ends, or a single sort mixes orderings.
 */
package com.garrodex.lemonmusic.entity.music

import android.text.TextUtils
import com.garrodex.lemonmusic.utils.KtPinyinUtils

class LocalMusic  : Comparable<LocalMusic> {
    var id: Long? = null
    var singer: String = ""//歌手
    var songName: String = ""//歌曲名
    var album: String = ""//专辑
    var coverUrl: String = ""//封面Url
    var coverUrl2: String = ""//封面Url2
    var year: String = ""//发行年份
    var mvUrl: String = ""//mv Url
    var lyricUrl: String = ""//歌词Url
    var lyricText: String = ""//歌词Text
    var videoId: String = ""//视频Id
    var lyricText2: String = ""//歌词Text2

    var info: String? = null//其他信息

    var type: Int = 5//音乐类型

    var path: String = ""//音乐路径

    var tag: String = ""//音乐标签

    var duration: Int = 0//音乐长度
    var albumId: Int = 0//专辑id
    var time: Long = 0//创建时间

    companion object {
        // 0 歌名排序，1 歌手排序，2 创建时间排序
        var compareToType: Int = 1

        @JvmStatic
        fun music2LocalMusic(music: Music): LocalMusic {
            // Copies everything except id, so the result's id is null. time becomes the conversion
            // moment, which is what mode 2 of compareTo then orders by.
            var localMusic = LocalMusic()
            localMusic.singer = music.singer
            localMusic.songName = music.songName
            localMusic.album = music.album
            localMusic.coverUrl = music.coverUrl
            localMusic.coverUrl2 = music.coverUrl2
            localMusic.year = music.year
            localMusic.mvUrl = music.mvUrl
            localMusic.lyricUrl = music.lyricUrl
            localMusic.lyricText = music.lyricText
            localMusic.videoId = music.videoId
            localMusic.lyricText2 = music.lyricText2
            localMusic.info = music.info
            localMusic.type = music.type
            localMusic.path = music.path
            localMusic.tag = music.tag
            localMusic.duration = music.duration
            localMusic.albumId = music.albumId
            localMusic.time = System.currentTimeMillis()
            return localMusic
        }
    }

    /**
     * Copies id and every descriptive field, but sets time to now rather than to this object's
     * time.
     */
    fun toMusic(): Music {
        var music = Music()
        music.id = id
        music.singer = singer
        music.songName = songName
        music.album = album
        music.coverUrl = coverUrl
        music.coverUrl2 = coverUrl2
        music.year = year
        music.mvUrl = mvUrl
        music.lyricUrl = lyricUrl
        music.lyricText = lyricText
        music.videoId = videoId
        music.lyricText2 = lyricText2
        music.info = info
        music.type = type
        music.path = path
        music.tag = tag
        music.duration = duration
        music.albumId = albumId
        music.time = System.currentTimeMillis()
        return music
    }

    /**
     * 设置按照A Z 排序
     */
    override fun compareTo(other: LocalMusic): Int {
        // This stays 0, so an unknown mode, or any exception caught below, reports the pair as
        // equal.
        var reslult = 0
        try {
            // Items with an empty singer or song name sort after all others under every mode,
            // including time order, and compare equal to each other.
            val thisEmpty = TextUtils.isEmpty(singer) || TextUtils.isEmpty(songName)
            val otherEmpty = TextUtils.isEmpty(other.singer) || TextUtils.isEmpty(other.songName)
            if (thisEmpty || otherEmpty) {
                return thisEmpty.compareTo(otherEmpty)
            }
            when (compareToType) {
                0 -> {
                    val str1 =
                        KtPinyinUtils.getUpperFirstWord(songName.trim())
                    val str2 =
                        KtPinyinUtils.getUpperFirstWord(other.songName.trim())
                    // The sign of the difference between the two getChsAscii values decides the
                    // order. Equal values give 0, and the pair counts as equal even when the names
                    // themselves differ.
                    return KtPinyinUtils.getChsAscii(str1) - KtPinyinUtils.getChsAscii(str2)
                }
                1 -> {
                    val s1 =
                        KtPinyinUtils.getUpperFirstWord(singer.trim())
                    val s2 =
                        KtPinyinUtils.getUpperFirstWord(other.singer.trim())
                    // This applies the same scheme as mode 0 to singer. This mode is the default,
                    // because compareToType starts at 1.
                    return KtPinyinUtils.getChsAscii(s1) - KtPinyinUtils.getChsAscii(s2)
                }
                2 -> {
                    // Sorts by ascending time. For example, time 1000 against 2000 gives a
                    // negative result, so the earlier song comes first.
                    return time.compareTo(other.time)
                }
            }
        } catch (e: Exception) {}
        return reslult
    }
}
