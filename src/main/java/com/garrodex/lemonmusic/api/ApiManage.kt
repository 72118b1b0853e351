/*
 * Builds a request URL for each music source and sends every call through request. request GETs
 * the URL with OkHttpUtil, parses the body as JSON and checks its code field. Thin wrappers then
 * turn that JSON into what each callback expects: parseSongs builds Music lists, playUrl yields a
 * URL or a failure, lyric yields the lrc text, and the KuWo and QQ list helpers build their own
 * item types. Failures become empty lists, or an Exception carrying the message built in request.
 */
package com.garrodex.lemonmusic.api

import com.garrodex.lemonmusic.api.callback.KuWoSongListDataCallback
import com.garrodex.lemonmusic.api.callback.LyricCallback
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback
import com.garrodex.lemonmusic.api.callback.QQSongListDetailsDataCallback
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import org.json.JSONObject

/**
 * The music sources' web APIs. Every source answers JSON with "code" (200 = ok, else "msg");
 * results reach the callbacks on the main thread, lists are empty on no match or failure.
 */
object ApiManage {
    const val KUWO_HOST = "http://kuwo.lemon.example"
    const val NETEASE_HOST = "http://netease.lemon.example"
    const val QQ_HOST = "http://qq.lemon.example"
    const val MIGU_HOST = "http://migu.lemon.example"
    const val MAOER_HOST = "http://maoer.lemon.example"
    const val ERMENG_HOST = "http://ermeng.lemon.example"
    const val EASE_HOST = "http://ease.lemon.example"
    const val QINGMO_HOST = "http://qingmo.lemon.example"
    /**
     * The page size sent with every paged request. NetEase search also multiplies it by the page
     * number to get its offset, so page 2 gives offset=40&limit=20.
     */
    const val PAGE_SIZE = 20

    // ========== search ==========

    fun qqSearch2(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(QQ_HOST, keyword, page), Music.MusicType.QQ_MUSIC, callback)

    fun searchKuWo(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(KUWO_HOST, keyword, page), Music.MusicType.KU_WO, callback)

    /** page counts from 0. */
    fun searchNetEase(keyword: String, page: Int, callback: MusicArrayListCallback) = songs(
        "$NETEASE_HOST/search?keywords=${enc(keyword)}&offset=${page * PAGE_SIZE}&limit=$PAGE_SIZE",
        Music.MusicType.NET_EASE, callback
    )

    /**
     * Uses the shared searchUrl form, so the page number is sent as is, next to size=20.
     */
    fun searchMiGu(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(MIGU_HOST, keyword, page), Music.MusicType.MI_GU, callback)

    fun searchMaoEr(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(MAOER_HOST, keyword, page), Music.MusicType.MAO_ER, callback)

    fun searchErMeng(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(ERMENG_HOST, keyword, page), Music.MusicType.ER_MENG, callback)

    fun searchEase(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(EASE_HOST, keyword, page), Music.MusicType.EASE, callback)

    fun searchQingMo(keyword: String, page: Int, callback: MusicArrayListCallback) =
        songs(searchUrl(QINGMO_HOST, keyword, page), Music.MusicType.QING_MO, callback)

    // ========== KuWo ==========

    fun getKuWoHomeSongList(page: Int, callback: KuWoSongListDataCallback) = kuWoSongLists("new", page, callback)

    fun getKuWoHotSongListV2(page: Int, callback: KuWoSongListDataCallback) = kuWoSongLists("hot", page, callback)

    fun getKuWoDySongList(page: Int, callback: KuWoSongListDataCallback) = kuWoSongLists("dy", page, callback)

    fun getKuWoSignerSongList(singerId: String, callback: MusicArrayListCallback) =
        songs("$KUWO_HOST/artist/songs?id=${enc(singerId)}", Music.MusicType.KU_WO, callback)

    /**
     * Playlist, artist and rank lookups are not paged here. They rely on parseSongs reading the
     * "songs" array of the reply.
     */
    fun getKuwoMusicSongList(id: String, callback: MusicArrayListCallback) =
        songs("$KUWO_HOST/playlist?id=${enc(id)}", Music.MusicType.KU_WO, callback)

    fun getKuwoTopMusicData(topId: String, callback: MusicArrayListCallback) =
        songs("$KUWO_HOST/rank?id=${enc(topId)}", Music.MusicType.KU_WO, callback)

    /**
     * fail receives the message from request, which is either "HTTP <code>" or the server's msg.
     */
    fun getKuWoLyricV2(music: Music, succeed: (String) -> Unit, fail: (String) -> Unit) =
        request("$KUWO_HOST/lyric?id=${enc(music.tag)}") { json, msg ->
            if (json != null) succeed(json.getString("lrc")) else fail(msg)
        }

    /** quality: one of KuWoApi.KuWoBr. */
    fun getKuWoPlayUrl4(id: String, quality: String, callback: PlayUrlCallback) =
        playUrl("$KUWO_HOST/url?id=${enc(id)}&br=${enc(quality)}", callback)

    // ========== the other sources' play URLs and lyrics ==========

    fun getMaoErPlayUrl(music: Music, callback: PlayUrlCallback) =
        playUrl("$MAOER_HOST/url?id=${enc(music.tag)}", callback)

    fun getMiGuPlayUrl(music: Music, callback: PlayUrlCallback) =
        playUrl("$MIGU_HOST/url?id=${enc(music.tag)}", callback)

    fun getMiGuLyric(music: Music, callback: LyricCallback) =
        lyric("$MIGU_HOST/lyric?id=${enc(music.tag)}", callback)

    /**
     * NetEase play URLs and lyrics use the song's tag as the id, which parseSongs fills from the
     * reply's id field.
     */
    fun getNetEasePlayUrl(music: Music, callback: PlayUrlCallback) =
        playUrl("$NETEASE_HOST/song/url/v1?id=${enc(music.tag)}&level=standard", callback)

    fun getNetEasePlayUrlOld(music: Music, callback: PlayUrlCallback) =
        playUrl("$NETEASE_HOST/song/url?id=${enc(music.tag)}&br=128000", callback)

    fun getNetEaseLyric2(music: Music, callback: LyricCallback) =
        lyric("$NETEASE_HOST/lyric?id=${enc(music.tag)}", callback)

    /** A NetEase chart or playlist by id. */
    fun getNetEaseSongList(id: String, callback: MusicArrayListCallback) =
        songs("$NETEASE_HOST/playlist/detail?id=${enc(id)}", Music.MusicType.NET_EASE, callback)

    // ========== QQ song lists ==========

    fun getQQSongListDetail(id: String, callback: QQSongListDetailsDataCallback) =
        qqSongList("$QQ_HOST/songlist?id=${enc(id)}", callback)

    fun getQQTopSongList(topId: String, callback: QQSongListDetailsDataCallback) =
        qqSongList("$QQ_HOST/toplist?id=${enc(topId)}", callback)

    /** succeed(songs, logo, name, description); fail(message). */
    fun getQQSongListDetailV2(
        id: String,
        succeed: (ArrayList<Music>, String, String, String) -> Unit,
        fail: (String) -> Unit
    ) = request("$QQ_HOST/songlist?id=${enc(id)}") { json, msg ->
        if (json == null) fail(msg)
        else succeed(parseSongs(json, Music.MusicType.QQ_MUSIC), json.getString("logo"), json.getString("dissname"), json.getString("desc"))
    }

    // ========== helpers ==========

    internal fun enc(s: String): String = OkHttpUtil.URLEncoder(s, "utf-8")

    /**
     * For example, host, keyword "a b" and page 2 give
     * host/search?keyword=<encoded>&page=2&size=20, with the keyword encoded as UTF-8.
     */
    private fun searchUrl(host: String, keyword: String, page: Int) =
        "$host/search?keyword=${enc(keyword)}&page=$page&size=$PAGE_SIZE"

    /** GETs url; call gets the JSON when its code is 200, else null and a message. */
    internal fun request(url: String, call: (JSONObject?, String) -> Unit) {
        // The callback receives the raw body and the HTTP code. A body that is not a JSON object,
        // such as an error page, becomes null, and the message becomes "HTTP <code>".
        OkHttpUtil(OkHttpUtil.CallBack { body, code ->
            val json = try {
                JSONObject(body)
            } catch (e: Exception) {
                null
            }
            when {
                json == null -> call(null, "HTTP $code")
                // A missing code reads as 0 and so also fails. The message falls back to "code N",
                // so {"code":404} without msg gives "code 404".
                json.optInt("code") != 200 -> call(null, json.optString("msg", "code ${json.optInt("code")}"))
                else -> call(json, "")
            }
        }, url).get()
    }

    /**
     * On any failure the callback gets an empty ArrayList, and the message is dropped.
     */
    private fun songs(url: String, type: Int, callback: MusicArrayListCallback) =
        request(url) { json, _ -> callback.onMusicList(if (json == null) ArrayList() else parseSongs(json, type)) }

    private fun playUrl(url: String, callback: PlayUrlCallback) = request(url) { json, msg ->
        val playUrl = json?.optString("url") ?: ""
        if (playUrl.isEmpty()) callback.onFailure(Exception(msg.ifEmpty { "no url" })) else callback.onPlayUrl(playUrl)
    }

    private fun lyric(url: String, callback: LyricCallback) = request(url) { json, msg ->
        if (json == null) callback.onFailure(Exception(msg)) else callback.onLyric(json.getString("lrc"))
    }

    /** "songs": [{id, name, singer, album, cover, duration (s), commentId?, mv?, url?}] */
    internal fun parseSongs(json: JSONObject, type: Int): ArrayList<Music> {
        val list = ArrayList<Music>()
        // A reply without a songs array gives an empty list. Inside the array, id, name and singer
        // are read with getString, so an entry missing one of them throws a JSONException out of
        // this method.
        val array = json.optJSONArray("songs") ?: return list
        for (i in 0 until array.length()) {
            val s = array.getJSONObject(i)
            val music = Music()
            music.tag = s.getString("id")
            music.songName = s.getString("name")
            music.singer = s.getString("singer")
            music.album = s.optString("album")
            music.coverUrl = s.optString("cover")
            // The reply gives seconds and Music stores milliseconds, so 245 becomes 245000. A
            // missing duration gives 0.
            music.duration = s.optInt("duration") * 1000
            // When the reply has no commentId, the song id is used instead.
            music.commentId = s.optString("commentId", music.tag)
            music.videoId = s.optString("mv")
            music.path = s.optString("url")
            music.type = type
            list.add(music)
        }
        return list
    }

    private fun kuWoSongLists(order: String, page: Int, callback: KuWoSongListDataCallback) =
        request("$KUWO_HOST/playlists?order=$order&pn=$page&rn=$PAGE_SIZE") { json, _ ->
            val list = ArrayList<KuWoSongListItem>()
            // A failed request leaves json null and so array null, and the callback still gets an
            // empty list.
            val array = json?.optJSONArray("lists")
            if (array != null) for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                val item = KuWoSongListItem()
                item.id = o.getString("id")
                item.title = o.getString("title")
                item.img = o.optString("img")
                // listencnt is read as a number and stored as text, so a missing value becomes
                // "0".
                item.listencnt = o.optLong("listencnt").toString()
                list.add(item)
            }
            callback.onSongListItem(list)
        }

    private fun qqSongList(url: String, callback: QQSongListDetailsDataCallback) = request(url) { json, _ ->
        if (json == null) {
            callback.onSongListItem(ArrayList())
        } else {
            // The logo info is sent before the songs. On failure only an empty list is sent, and
            // onLogoInfo is not called.
            callback.onLogoInfo(json.getString("logo"), json.getString("dissname"), json.getString("desc"))
            callback.onSongListItem(parseSongs(json, Music.MusicType.QQ_MUSIC))
        }
    }
}
