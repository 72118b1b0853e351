/*
 * Sends KuGou HTTP requests through OkHttpUtil and hands each reply to a small handler object that
 * parses it and reports to the caller's callback. Every request sends the shared header map filled
 * in init, so a change to it affects all later calls. Lyrics take two requests: the hash lookup
 * picks a candidate, and that candidate's id and accesskey feed the internal getLyric overload.
 * The two url lookups that reply with a data array both go through urlData to check for status 1.
 */
package com.garrodex.lemonmusic.api.kugou

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.garrodex.lemonmusic.api.callback.LyricCallback
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.entity.KuGouSongListItem
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import org.json.JSONObject

object KuGouApi {
    var TAG = "KuGouApi"
    var HOST = ""
    /**
     * Headers sent with every request; the map is mutable and shared by all calls, since the
     * object is a singleton.
     */
    var map = HashMap<String, String>()
    init {
        map["Cache-Control"] = "no-cache"
        map["Pragma"] = "no-cache"
        map["Referer"] = "https://www.kugou.com/"
        map["Cookie"] = "YOUR_KUGOU_COOKIE"
    }

    /** page counts from 0; songs are KU_GOU with tag = file hash. */
    fun search(keyword: String, page: Int, callback: MusicArrayListCallback) {
        // The service counts pages from 1, so page 0 is sent as page=1, with at most 20 songs per
        // page. The reply goes through KuGouApiSearchCallback to search$lambda_0 with a fresh
        // empty list.
        OkHttpUtil().get(
            "http://songsearch.kugou.com/song_search_v2?keyword=${OkHttpUtil.URLEncoder(keyword, "utf-8")}&page=${page + 1}&pagesize=20",
            map, KuGouApiSearchCallback(ArrayList(), callback)
        )
    }

    /** {"status":1,"data":{"total","lists":[{FileHash, SongName, SingerName, AlbumName, Duration (s), Image}]}} */
    @JvmStatic
    internal fun `search$lambda_0`(list: ArrayList<Music>, callback: MusicArrayListCallback, msg: String, code: Int) {
        // A parse failure is only logged. Songs added before it stay in the list, and the callback
        // still fires, with an empty list if the reply could not be read at all.
        try {
            val lists = JSONObject(msg).getJSONObject("data").getJSONArray("lists")
            for (i in 0 until lists.length()) {
                val song = lists.getJSONObject(i)
                val music = Music()
                // getString throws when the field is missing, which ends the loop at that song;
                // the opt calls fall back to an empty string or 0 instead.
                music.tag = song.getString("FileHash")
                music.songName = song.getString("SongName")
                music.singer = song.getString("SingerName")
                music.album = song.optString("AlbumName")
                music.coverUrl = song.optString("Image")
                // Converts seconds to milliseconds: 245 becomes 245000.
                music.duration = song.optInt("Duration") * 1000
                music.type = Music.MusicType.KU_GOU
                list.add(music)
            }
        } catch (e: Exception) {
            Log.d(TAG, "search: $code $e")
        }
        callback.onMusicList(list)
    }

    fun getLyric(music: Music, callback: LyricCallback) {
        val lambda = KuGouApiLyricCandidatesLambda(callback)
        // This is only the first stage; KuGouApiLyricCandidatesLambda calls the overload below
        // with the first candidate's id and accesskey.
        OkHttpUtil().get("http://krcs.kugou.com/search?hash=${music.tag}", map) { body, code -> lambda(body, code) }
    }

    internal fun getLyric(id: String, accesskey: String, callback: LyricCallback) {
        val lambda = KuGouApiLyricContentLambda(callback)
        // KuGouApiLyricContentLambda decodes the reply's base64 content into the lyric text.
        OkHttpUtil().get("http://lyrics.kugou.com/download?id=$id&accesskey=$accesskey&fmt=lrc", map) { body, code -> lambda(body, code) }
    }

    fun getKuGouThemeSongList(callback: (ArrayList<KuGouSongListItem>) -> Unit) {
        val lambda = KuGouApiThemeSongListLambda(callback)
        OkHttpUtil().get("http://www.kugou.com/theme/list", map) { body, code -> lambda(body, code) }
    }

    fun getMusicUrl(music: Music, succeed: (String) -> Unit, fail: () -> Unit) {
        val lambda = KuGouApiMusicUrlLambda(music, fail, succeed)
        // fail covers both a reply that urlData rejects and a data array in which no entry has a
        // usable url.
        OkHttpUtil().get("http://trackercdn.kugou.com/song/urls?hash=${music.tag}", map) { body, code -> lambda(body, code) }
    }

    fun getMusicUrlHighSoundQuality(hash: String, succeed: (JsonArray) -> Unit, fail: () -> Unit) {
        val lambda = KuGouApiHighSoundQualityLambda(succeed, fail)
        // succeed gets the whole data array, and only when the array holds at least one entry.
        OkHttpUtil().get("http://trackercdn.kugou.com/song/hq?hash=$hash", map) { body, code -> lambda(body, code) }
    }

    fun getMusicUrl2(hash: String, callback: PlayUrlCallback) {
        val lambda = KuGouApiGetMusicUrl2Lambda(callback)
        // This reply carries a single url field rather than a data array, so it is parsed without
        // urlData.
        OkHttpUtil().get("http://trackercdn.kugou.com/song/url?hash=$hash", map) { body, code -> lambda(body, code) }
    }

    /** The "data" array of a {"status":1,"data":[…]} reply; null when the reply is not that. */
    internal fun urlData(body: String): JsonArray? = try {
        // A malformed body, a non-object root, or a missing status or data field throws and yields
        // null; a status other than 1 also gives null.
        val json = JsonParser.parseString(body).asJsonObject
        if (json["status"].asInt == 1) json["data"].asJsonArray else null
    } catch (e: Exception) {
        null
    }
}
