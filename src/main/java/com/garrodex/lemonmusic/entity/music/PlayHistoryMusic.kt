/*
 * Keeps a play history of songs in an ObjectBox box reached through App.instance, storing a copy
 * of Music's fields plus an ObjectBox id. addPlayHistory converts a Music with
 * music2PlayHistoryMusic, removes an earlier entry with the same tag and type, saves the new entry
 * and trims the box back to 1000 entries. toMusic converts a stored entry back into a Music. Both
 * conversions stamp time with the current clock instead of copying it.
 */
package com.garrodex.lemonmusic.entity.music

import com.garrodex.lemonmusic.app.App
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal

/**
 * Mirrors Music's fields except isUsable and commentId, so those two values are lost when a song
 * passes through history.
 */
@Entity()
class PlayHistoryMusic{

    /**
     * Left null by music2PlayHistoryMusic so that put inserts a new row and ObjectBox assigns the
     * id.
     */
    @Id
    var id: Long? = null //objectBox保存到数据库的id

    var singer: String = "" //歌手
    var songName: String = "" //歌名
    var album: String = "" //专辑
    var coverUrl: String = "" //封面url
    var coverUrl2: String = "" //备用封面url
    var year: String = "" //年份
    var mvUrl: String = "" //mv地址
    var lyricUrl: String = ""  //歌词url
    var lyricText: String = "" //歌词文件
    var videoId: String = "" //视频id
    var lyricText2: String = "" //歌词文本
    var info: String? = null //歌曲信息json
    var type: Int = Music.MusicType.unknown //音乐来源类型
    var path: String = "" //路径
    var tag: String = "" //音乐标签
    var duration: Int = 0 //持续时间（毫秒）
    var albumId: Int = 0//专辑ID
    /**
     * Set when the entry is built; addPlayHistory sorts on it ascending, so the smallest value
     * marks the oldest entry.
     */
    var time: Long = 0L //加入时间

    fun toMusic(): Music {
        val music = Music()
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
        // The stored time is not carried over; the returned Music gets the moment of conversion
        // instead.
        music.time = System.currentTimeMillis()
        return music
    }

    companion object {

        @JvmStatic
        fun music2PlayHistoryMusic(music: Music): PlayHistoryMusic {
            // id is not copied, so saving the result adds a new record rather than updating one
            // keyed by the Music's id.
            val playHistoryMusic = PlayHistoryMusic()
            playHistoryMusic.singer = music.singer
            playHistoryMusic.songName = music.songName
            playHistoryMusic.album = music.album
            playHistoryMusic.coverUrl = music.coverUrl
            playHistoryMusic.coverUrl2 = music.coverUrl2
            playHistoryMusic.year = music.year
            playHistoryMusic.mvUrl = music.mvUrl
            playHistoryMusic.lyricUrl = music.lyricUrl
            playHistoryMusic.lyricText = music.lyricText
            playHistoryMusic.videoId = music.videoId
            playHistoryMusic.lyricText2 = music.lyricText2
            playHistoryMusic.info = music.info
            playHistoryMusic.type = music.type
            playHistoryMusic.path = music.path
            playHistoryMusic.tag = music.tag
            playHistoryMusic.duration = music.duration
            playHistoryMusic.albumId = music.albumId
            playHistoryMusic.time = System.currentTimeMillis()
            return playHistoryMusic
        }

        @JvmStatic
        fun addPlayHistory(music: Music) {
            val playHistoryMusic=music2PlayHistoryMusic(music)
            // If the box is null, every step below is skipped through the safe calls and nothing
            // is recorded.
            val tmpBoxStore = App.instance.playHistoryMusicBoxStore
            val tmpBoxStore2 = App.instance.playHistoryMusicBoxStore
            //删除重复的
            val existList = (tmpBoxStore2
                    ?.query(PlayHistoryMusic_.tag.equal(playHistoryMusic.tag.toString())
                            and PlayHistoryMusic_.type.equal(playHistoryMusic.type))
                    ?.order(PlayHistoryMusic_.time)?.build()
                    ?.find())
            // Matches are sorted by time ascending and only the first is removed. If several
            // entries with this tag and type exist, one call deletes just the oldest.
            if (existList != null && existList.isNotEmpty()) {
                tmpBoxStore?.remove(existList[0])
            }

            // With a null id, put inserts a row, so the song becomes the newest history entry.
            tmpBoxStore?.put(playHistoryMusic)

            // 超过1000条时删除最早的一条
            if (tmpBoxStore?.all?.size?:0 > 1000) {
                // Sorted by time ascending, so index 0 is the entry with the earliest time.
                val list = App.instance.playHistoryMusicBoxStore?.query()?.order(PlayHistoryMusic_.time)?.build()?.find()
                if (tmpBoxStore != null) {
                    list?.get(0)?.let { tmpBoxStore.remove(it) }
                }
            }
        }
    }

}
