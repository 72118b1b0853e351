/*
 * Holds one song's metadata and converts it to and from org.json objects. toJson and toJsonObj
 * write the same seventeen keys, and jsonObjToMusic reads those keys back, so output from either
 * writer can be rebuilt by the reader. id, isUsable, commentId and duration are not written. A
 * round trip therefore leaves them at their defaults: 0, true, the empty string and 0.
 */
package com.garrodex.lemonmusic.entity.music

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * 音乐类
 */
open class Music {
    /**
     * Integer source codes stored in type. The thirteen values 0 through 12 are each used once,
     * and unknown (5) is the default for a new Music.
     */
    object MusicType{
        const val WHITE_NOISE = 2
        const val NET_EASE = 3
        const val MI_GU = 4
        const val unknown = 5
        const val ER_MENG = 6
        const val MAO_ER = 7
        const val EASE = 8
        const val QING_MO = 9
        const val SD_CARD = 10
        const val KU_GOU = 11
        const val AI_MUSIC = 12
        const val KU_WO = 0
        const val QQ_MUSIC = 1
    }

    /**
     * Starts at 0 here, while PlayHistoryMusic starts its id at null. PlayHistoryMusic.toMusic
     * overwrites this with the stored id.
     */
    var id: Long? = 0 //objectBox保存到数据库的id

    var singer: String = "" //歌手
    var songName: String = "" //歌名
    var album: String = "" //专辑
    var coverUrl: String = "" //封面url
    var coverUrl2: String = "" //备用封面url
    var year: String = "" //年份
    var mvUrl: String = "" //mv地址
    var lyricUrl: String = "" //歌词url
    var lyricText: String = "" //歌词文件
    var videoId:String = ""  //视频id
    var lyricText2: String = "" //歌词文本
    var info: String? = null //歌曲信息json
    var type: Int = MusicType.unknown //音乐来源类型
    var isUsable: Boolean = true //是否可用
    var path: String = "" //路径
    var tag: String = "" //音乐标签
    var duration: Int = 0 //持续时间（毫秒）
    var albumId: Int = 0 //专辑ID
    var time: Long = 0L //加入时间
    var commentId: String = ""

    /**
     * Writes the same keys as toJsonObj and returns the text. If a put throws JSONException, the
     * caller gets an empty string instead of partial JSON.
     */
    fun toJson(): String{
        val jsonObject = JSONObject()
        try {
            jsonObject.put("songName", songName)
            jsonObject.put("singer", singer)
            jsonObject.put("path",path)
            jsonObject.put("coverUrl",coverUrl)
            jsonObject.put("coverUrl2",coverUrl2)
            jsonObject.put("lyricUrl",lyricUrl)
            jsonObject.put("tag",tag)
            jsonObject.put("album",album)
            jsonObject.put("type",type)
            jsonObject.put("info",info)

            jsonObject.put("year",year)
            jsonObject.put("mvUrl",mvUrl)
            jsonObject.put("lyricText",lyricText)
            jsonObject.put("lyricText2",lyricText2)
            jsonObject.put("videoId",videoId)

            jsonObject.put("albumId",albumId)
            jsonObject.put("time",time)
            return jsonObject.toString()
        } catch (e: JSONException) {
            return ""
        }
    }

    /**
     * Unlike toJson, a JSONException is swallowed here. The object is returned with whatever keys
     * were put before the failure.
     */
    fun toJsonObj(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("songName", songName)
            jsonObject.put("singer", singer)
            jsonObject.put("path",path)
            jsonObject.put("coverUrl",coverUrl)
            jsonObject.put("coverUrl2",coverUrl2)
            jsonObject.put("lyricUrl",lyricUrl)
            jsonObject.put("tag",tag)
            jsonObject.put("album",album)
            jsonObject.put("type",type)
            jsonObject.put("info",info)

            jsonObject.put("year",year)
            jsonObject.put("mvUrl",mvUrl)
            jsonObject.put("lyricText",lyricText)
            jsonObject.put("lyricText2",lyricText2)
            jsonObject.put("videoId",videoId)

            jsonObject.put("albumId",albumId)
            jsonObject.put("time",time)
        } catch (e: JSONException) {
        }
        return jsonObject
    }

    companion object {

        private const val TAG = "Music"

        /**
         * json转换为music类
         */
        @JvmStatic
        fun jsonObjToMusic(jsonObject: JSONObject): Music {
            val music = Music()
            // getString, getInt and getLong throw JSONException when their key is missing. The
            // catch logs the exception and the partly filled Music is still returned, with every
            // field after the failing key left at its default. For example, an object lacking
            // "year" keeps songName through info but leaves year, mvUrl, both lyrics, videoId,
            // albumId and time at their defaults; duration keeps 0 because optInt is never
            // reached.
            try {
                music.songName=jsonObject.getString("songName")
                music.singer=jsonObject.getString("singer")
                music.path=jsonObject.getString("path")
                music.coverUrl=jsonObject.getString("coverUrl")
                music.coverUrl2=jsonObject.getString("coverUrl2")
                music.lyricUrl=jsonObject.getString("lyricUrl")
                music.tag=jsonObject.getString("tag")
                music.album=jsonObject.getString("album")
                music.type=jsonObject.getInt("type")
                // toJson() drops "info" when it is null
                music.info=if (jsonObject.isNull("info")) null else jsonObject.getString("info")

                music.year=jsonObject.getString("year")
                music.mvUrl=jsonObject.getString("mvUrl")
                music.lyricText=jsonObject.getString("lyricText")
                music.lyricText2=jsonObject.getString("lyricText2")
                music.videoId=jsonObject.getString("videoId")

                // toJson() does not write "duration"
                music.duration=jsonObject.optInt("duration")
                music.albumId=jsonObject.getInt("albumId")
                music.time=jsonObject.getLong("time")
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.e("Music", e.toString())
            }
            return music
        }

    }

}
