/*
 * Shows the tracks of one song list and lets the user play them, queue them, like, download or
 * share them, add them to another list, or watch their MV. The companion's start functions put a
 * source type, title, id, cover URL and a per-source list type into the Intent. initData reads the
 * type and hands off to the KuWo (0), QQ (1) or NetEase (3) loader. Each loader fetches Music
 * objects through ApiManage, MusicApi or a background parse of imported JSON, appends them to the
 * one SongListAdapter, hides the Lottie loader and writes the track count. Row clicks, row buttons
 * and the play-all header all read adapter.data and pass it to MusicBinder.instance.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.api.DownloadAipManage
import com.garrodex.lemonmusic.api.MusicApi
import com.garrodex.lemonmusic.api.MusicMvUtils
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.api.callback.QQSongListDetailsDataCallback
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportDialog
import com.garrodex.lemonmusic.ui.adapter.SongListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil
import com.garrodex.lemonmusic.utils.TextUtil
import com.garrodex.lemonmusic.utils.ToastUtil
import com.garrodex.lemonmusic.utils.Utils
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import java.io.IOException
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * @Package com.garrodex.lemonmusic.ui.activity
 * @Description: 显示歌单中的歌曲
 */
class SongListActivity : MusicBaseActivity() {
    /**
     * Set in onCreate and stays null if the layout has no toolbar, so every use is guarded.
     */
    private var toolbar2: Toolbar? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The only store of loaded tracks. The loaders append here, and playAll, the click listeners,
     * multi-select and the final count all read adapter.data, so no separate list is kept.
     */
    private var adapter: SongListAdapter? = null
    /**
     * Loading animation; hideLoad hides it once a loader answers, whether the answer is tracks or
     * an empty result.
     */
    private var lottie: LottieAnimationView? = null
    private var ivBack: ImageButton? = null
    private var ivCover: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvTitle2: TextView? = null
    private var ivPlay: ImageButton? = null
    private var tvCount: TextView? = null
    private var ivLike: ImageButton? = null
    private var ivShare: ImageButton? = null
    private var ivMultiSelect: ImageButton? = null
    /**
     * Default limit of 500. getNetEaseUserSongList overwrites it with the count parsed from the
     * "info" extra, or with 0 when nothing is found, and sends it as the limit query parameter.
     */
    private var netEaseUserSongListNumb = 500

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_list)
        toolbar2 = findViewById(R.id.toolbar)
        // setSupportActionBar must run before supportActionBar!! is read, because the action bar
        // is null until a toolbar is installed.
        if (toolbar2 != null) {
            toolbar2!!.setTitle("歌单")
            setSupportActionBar(toolbar2)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            toolbar2!!.setTitleTextColor(Color.WHITE)
        }
        showBottomPlayBar()
        // initView ends by calling initData, so every network load starts from onCreate.
        initView()
    }

    private fun initView() {
        lottie = findViewById(R.id.lottie)
        ivCover = findViewById(R.id.ivCover)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle2 = findViewById(R.id.tvTitle2)
        // Hidden at first; the app bar listener below shows it as a compact title only while the
        // header is collapsed.
        tvTitle2?.setVisibility(View.GONE)
        ivBack = findViewById(R.id.ivBack)
        ivBack?.setOnClickListener { v: View? -> finish() }
        ivPlay = findViewById(R.id.ivPlay)
        ivPlay?.setOnClickListener { v: View? -> playAll() }
        tvCount = findViewById(R.id.tvCount)
        tvCount?.setOnClickListener { v: View? -> playAll() }
        ivLike = findViewById(R.id.ivLike)
        ivShare = findViewById(R.id.ivShare)
        ivMultiSelect = findViewById(R.id.ivMultiSelect)
        // Opens CheckBoxActivity with the adapter's current list and the value 2 passed as is.
        // Tracks still loading are not included.
        ivMultiSelect?.setOnClickListener { v: View? ->
            CheckBoxActivity.Companion.startCheckBoxAction(
                this,
                2,
                adapter?.data as ArrayList<Music>
            )
        }

        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        // An offset of 0 means the app bar is fully expanded. Any other value, for example -120
        // after a scroll, shows tvTitle2.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1: AppBarLayout?, offset: Int ->
            if (offset == 0) {
                tvTitle2?.setVisibility(View.GONE)
            } else {
                tvTitle2?.setVisibility(View.VISIBLE)
            }
            Log.d("SongListActivity", offset.toString())
        })

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        // Registering these three ids is what routes their clicks to setOnItemChildClickListener.
        // ivMenu has no branch of its own there and falls to the menu-dialog branch.
        adapter = SongListAdapter().apply {
            addChildClickViewIds(R.id.ivMenu, R.id.ivAdd, R.id.ivMv)
        }
        setOnItemChildClickListener()
        recyclerView?.setAdapter(adapter)
        // Starts the tapped track, then queues the whole list with index i so the player knows
        // where in the queue it is, then opens PlayerActivity.
        adapter?.setOnItemClickListener { _, _, i: Int ->
            val music = adapter?.data?.get(i)
            if (music != null) {
                MusicBinder.instance.startMusic(music)
                if (adapter != null && adapter!!.data != null) {
                    MusicBinder.instance.addPlayList(i, adapter!!.data!!)
                    startActivity(Intent(this, PlayerActivity::class.java))
                }
            }
        }
        initData()
    }

    private fun initData() {
        tvTitle?.text = intent.getStringExtra("title")
        tvTitle2?.text = intent.getStringExtra("title")
        val coverUrl = intent.getStringExtra("coverUrl")
        if (coverUrl != null) {
            loadImage(coverUrl)
        }
        // The default 5 matches no branch. The same is true of any type other than 0, 1 or 3, so
        // no load starts, the list stays empty and the Lottie loader stays visible.
        val type = intent.getIntExtra("type", 5)
        when (type) {
            0 -> {
                initKuWoSongList()
            }
            1 -> {
                initQQSongList()
            }
            3 -> {
                initNetEaseSongList()
            }
        }
    }

    /**
     * On an empty list no track is started, but addPlayList still receives the empty list and
     * PlayerActivity still opens.
     */
    private fun playAll() {
        val music = adapter?.data?.getOrNull(0)
        if (music != null) {
            MusicBinder.instance.startMusic(music)
        }
        if (adapter != null && adapter!!.data != null) {
            MusicBinder.instance.addPlayList(0, adapter!!.data!!)
        }
        startActivity(Intent(this, PlayerActivity::class.java))
    }

    /**
     * kuWoListType chooses the endpoint: 0 calls getKuWoSignerSongList, 1 (the default) calls
     * getKuwoMusicSongList and 2 calls getKuwoTopMusicData. All three callbacks behave the same
     * way, and each is skipped when the "id" extra is null.
     */
    private fun initKuWoSongList() {
        val kuWoListType = intent.getIntExtra("kuWoListType", 1)
        when (kuWoListType) {
            0 -> {
                val signerId = intent.getStringExtra("id")
                if (signerId != null) {
                    ApiManage.getKuWoSignerSongList(signerId, object : MusicArrayListCallback {
                        override fun onMusicList(list: ArrayList<Music>) {
                            hideLoad()
                            // An empty result counts as failure. The loader is hidden, a toast is
                            // shown and the count label is left unset.
                            if (list.size == 0) {
                                Toast2("获取失败")
                                return
                            }
                            adapter?.addData(list)
                            // The list size equals the adapter total here only because the adapter
                            // started empty and this callback adds everything in one call.
                            setCount(list.size)
                        }
                    })
                }

            }
            1 -> {
                val id = intent.getStringExtra("id")
                if (id != null) {
                    val gm = object : MusicArrayListCallback {
                        override fun onMusicList(list: ArrayList<Music>) {
                            hideLoad()
                            if (list.size == 0) {
                                Toast2("获取失败")
                                return
                            }
                            adapter?.addData(list)
                            setCount(list.size)
                        }
                    }
                    ApiManage.getKuwoMusicSongList(id, gm)
                }
            }
            2 -> {
                val topId = intent.getStringExtra("id")
                if (topId != null) {
                    ApiManage.getKuwoTopMusicData(topId, object : MusicArrayListCallback {
                        override fun onMusicList(list: ArrayList<Music>) {
                            hideLoad()
                            if (list.size == 0) {
                                Toast2("获取失败")
                                return
                            }
                            adapter?.addData(list)
                            setCount(list.size)
                        }
                    })
                }

            }
        }
    }

    /**
     * qqListType defaults to 2, a song list fetched by id. Type 1 is a top list fetched by id.
     * Type 0 needs no id and parses the static SongListImportDialog.songListJsonData, so it only
     * has tracks once that dialog has filled the value.
     */
    private fun initQQSongList() {
        val qqListType = intent.getIntExtra("qqListType", 2)
        when (qqListType) {
            0 -> {
                getQQMusicSongList(SongListImportDialog.songListJsonData)
            }

            1 -> {
                val topId = intent.getStringExtra("id")
                if (topId != null) {
                    ApiManage.getQQTopSongList(topId, object : QQSongListDetailsDataCallback {
                        override fun onSongListItem(list: ArrayList<Music>) {
                            hideLoad()
                            if (list.size == 0) {
                                Toast2("获取失败")
                                return
                            }
                            adapter?.addData(list)
                            setCount(list.size)
                        }

                        // Replaces the titles taken from the Intent. tvTitle gets desc, tvTitle2
                        // gets dissname, both rendered from HTML, and the cover is reloaded from
                        // logo.
                        override fun onLogoInfo(logo: String, dissname: String, desc: String) {
                            tvTitle?.text = Html.fromHtml(desc)
                            tvTitle2?.text = Html.fromHtml(dissname)
                            loadImage(logo)
                        }
                    })
                }
            }

            2 -> {
                val songListId = intent.getStringExtra("id")
                if (songListId != null) {
                    ApiManage.getQQSongListDetail(songListId, object : QQSongListDetailsDataCallback {
                        override fun onSongListItem(list: ArrayList<Music>) {
                            hideLoad()
                            if (list.size == 0) {
                                Toast2("获取失败")
                                return
                            }
                            adapter?.addData(list)
                            setCount(list.size)
                        }

                        override fun onLogoInfo(logo: String, dissname: String, desc: String) {
                            tvTitle?.text = Html.fromHtml(desc)
                            tvTitle2?.text = Html.fromHtml(dissname)
                            loadImage(logo)
                        }
                    })
                }

            }
        }
    }

    //type = 1
    private fun getQQMusicSongList(body: String) {
        // The dialog opened here is closed by the runOnUiThread block at the end of the worker
        // thread.
        showLoadingDialog("获取中...")
        if (!TextUtils.isEmpty(body)) {
            // Decoding and JSON parsing run on a plain Thread. Every view change is therefore
            // posted back with post or runOnUiThread, and loadImage posts for itself.
            Thread {
                try {
                    // The body arrives URL-encoded and is decoded as UTF-8.
                    val jsonData = OkHttpUtil.URLDecoder(body, "utf-8")
                    // s is TextUtil.filtration's result for the markers "+{" and "}". It must
                    // parse as a JSON object holding data.cdlist, or JSONObject throws and the
                    // catch branch runs.
                    val s = TextUtil.filtration(jsonData, "+{", "}")
                    var jsonObject = JSONObject(s)
                    jsonObject = jsonObject.getJSONObject("data")
                    // Only the first cdlist entry is read; it supplies the list name, logo and
                    // songlist.
                    jsonObject = jsonObject.getJSONArray("cdlist").getJSONObject(0)
                    val dissname = jsonObject.getString("dissname")
                    val img = jsonObject.getString("logo")
                    loadImage(img)
                    tvTitle?.post(Runnable {
                        tvTitle2?.text = dissname
                        tvTitle?.text = dissname
                    })
                    val songList = jsonObject.getJSONArray("songlist")
                    Log.d("getQQMusicSongList", "body$s")
                    for (i in 0 until songList.length()) {
                        val songJson = songList.getJSONObject(i)
                        val songName = songJson.getString("title")
                        val mid = songJson.getString("mid")
                        val songId = songJson.getString("id")
                        //专辑
                        var jsonObject1 = songJson.getJSONObject("album")
                        val albumMid = jsonObject1.getString("mid")
                        // The cover is built from the album mid alone, and the same value goes
                        // into coverUrl and coverUrl2.
                        val songImg =
                            "http://y.gtimg.cn/music/photo_new/T002R500x500M000$albumMid" + "_1.jpg?max_age=2592000"
                        //文件
                        jsonObject1 = songJson.getJSONObject("file")
                        // Lyrics and path are both keyed by the song mid. path starts on the 128
                        // quality variant.
                        val lyricUrl = Config.QQMusic_HOST + "/v1/qq/getQQLyric?id=" + mid
                        val songUrl = Config.QQMusic_HOST + mid + "&code=size_128mp3"
                        // Maps quality keys to the mid plus a code suffix, stored as JSON in
                        // music.info. For mid "abc", key "320" holds "abc&code=size_320mp3".
                        val info = java.util.HashMap<String, String>()
                        info["128"] = mid + "&code=size_128mp3"
                        info["192"] = mid + "&code=size_192aac"
                        info["320"] = mid + "&code=size_320mp3"
                        info["flac"] = mid + "&code=size_flac"
                        //歌手列表
                        val jsonArray1 = songJson.getJSONArray("singer")
                        // Each singer name is followed by a space and trim drops the last one:
                        // ["A","B"] becomes "A B " and then "A B". trim with it <= ' ' also strips
                        // control characters at both ends.
                        var singer = ""
                        val numb2 = jsonArray1.length()
                        for (g in 0 until numb2) {
                            val jsonObjects = jsonArray1.getJSONObject(g)
                            singer += jsonObjects.getString("name") + " "
                        }
                        singer = singer.trim { it <= ' ' }

                        //MV
                        jsonObject = songJson.getJSONObject("mv")
                        val mvId = jsonObject.getString("vid")
                        val music = Music()
                        music.songName = songName
                        music.singer = singer
                        music.path = songUrl
                        music.coverUrl = songImg
                        music.coverUrl2 = songImg
                        music.lyricUrl = lyricUrl
                        music.tag = mid
                        // Type 1 marks a QQ track; playMv picks its MV lookup by this value.
                        music.type = 1
                        music.info = Utils.hashMapToJson(info)
                        music.commentId = songId
                        music.videoId = mvId
                        // Each track is posted to the UI thread on its own, so rows appear one at
                        // a time while parsing goes on.
                        runOnUiThread { adapter?.addData(music) }
                    }
                } catch (e: Exception) {
                    Looper.prepare()
                    Toast2("获取失败,请重试")
                    Looper.loop()
                    Log.d("getQQMusicSongList", "getQQMusicSongList: $e")
                }
                // Counts from the whole adapter list, because the tracks were added one by one.
                runOnUiThread {
                    hideLoad()
                    dismissLoadingDialog()
                    adapter?.data?.let { setCount(it.size) }
                }
            }.start()
        }
    }

    //type = 3
    private fun initNetEaseSongList() {
        // netEaseListType defaults to 1, a list fetched through ApiManage.getNetEaseSongList. Type
        // 0 is a user list loaded in full by getNetEaseUserSongList.
        val netEaseListType = intent.getIntExtra("netEaseListType", 1)
        when (netEaseListType) {
            0 -> {
                val netSongListId = intent.getStringExtra("id")
                if (netSongListId != null) {
                    getNetEaseUserSongList(netSongListId)
                }
            }
            1 -> {
                val netTopId = intent.getStringExtra("id")
                if (netTopId != null) {
                    ApiManage.getNetEaseSongList(netTopId, object : MusicArrayListCallback {
                        override fun onMusicList(list: ArrayList<Music>) {
                            hideLoad()
                            if (list.size == 0) {
                                Toast2("获取失败")
                                return
                            }
                            adapter?.addData(list)
                            setCount(list.size)
                        }
                    })
                }

            }
        }
    }

    private fun getNetEaseUserSongList(songListId: String) {
        //获取歌曲总数
        val info = intent.getStringExtra("info")
        // numb is TextUtil.getCentreText2's result for info with the markers "共" and "首". A
        // non-empty result goes through toInt, so it must be a plain decimal integer.
        var numb = TextUtil.getCentreText2(info, "共", "首")
        netEaseUserSongListNumb = if (numb.length != 0) {
            numb = TextUtil.getCentreText2(info, "共", "首")
            numb.toInt()
        } else {
            0
        }
        val coverUrl = intent.getStringExtra("coverUrl")
        if (coverUrl != null) {
            loadImage(coverUrl)
        }
        // For id "123" and a count of 25, the path is
        // "/playlist/track/all?id=123&limit=25&offset=0", so the whole list is asked for in one
        // request.
        MusicApi.getDataKt(
            "wy",
            "/playlist/track/all?id=" + songListId + "&limit=" + netEaseUserSongListNumb + "&offset=0"
        ) { respond: String, _: Int ->
            hideLoad()
            Log.d("getNetEaseUserSongList", "getNetEaseUserSongList：$respond")
            try {
                // An empty response ends the callback early, before the loader or the count are
                // touched again.
                if (TextUtils.isEmpty(respond)) {
                    Toast2("获取失败")
                    return@getDataKt
                }
                var jsonObject = JSONObject(respond)
                // Code 20001 only shows a toast and parsing goes on. If "songs" is then absent,
                // getJSONArray throws and the catch shows the generic failure toast.
                if (jsonObject.getInt("code") == 20001) {
                    Toast2("目前我喜欢的音乐无法获取")
                }
                val jsonArray = jsonObject.getJSONArray("songs")
                // jsonObject is reassigned to each song; jsonArray was already taken from the
                // response, so the loop is unaffected.
                for (i in 0 until jsonArray.length()) {
                    jsonObject = jsonArray.getJSONObject(i)
                    val name = jsonObject.getString("name")
                    val id3 = jsonObject.getString("id")
                    val jsonArray1 = jsonObject.getJSONArray("ar")
                    var singer = ""
                    for (g in 0 until jsonArray1.length()) {
                        val jsonObjects = jsonArray1.getJSONObject(g)
                        singer += jsonObjects.getString("name") + " "
                    }
                    // Singer names are joined with spaces and then trimmed, the same way as in the
                    // QQ parser.
                    singer = singer.trim { it <= ' ' }
                    val jsonObject2 = jsonObject.getJSONObject("al")
                    val songImg = jsonObject2.getString("picUrl")
                    val info2 = java.util.HashMap<String, String>()
                    // The mp3 and flac entries differ only in the option value and carry the track
                    // id; they are serialized into music.info.
                    info2["mp3"] = "type=netease&id=$id3&option=mp3"
                    info2["flac"] = "type=netease&id=$id3&option=flac"
                    val music = Music()
                    music.songName = name
                    music.singer = singer
                    // Every track gets the same fixed path and lyric endpoints. They are told
                    // apart by tag, which is the track id, and by info.
                    music.path = "http://music.fy6b.com/index/music"
                    music.coverUrl = songImg
                    music.coverUrl2 = songImg
                    music.lyricUrl = "http://music.fy6b.com/index/lyric"
                    music.tag = id3
                    music.type = 3
                    music.info = Utils.hashMapToJson(info2)
                    // An "mv" of "0" leaves videoId unset; any other value becomes the id used by
                    // getNetEaseMv.
                    val videoId = jsonObject.getString("mv")
                    if (videoId != "0") {
                        music.videoId = videoId
                    }
                    adapter?.addData(music)
                }
            } catch (e: Exception) {
                Toast2("获取失败")
                Log.d("getNetEaseUserSongList", "getNetEase: $e")
                e.printStackTrace()
            }
            // Runs after both success and a caught exception, so the count reflects whatever was
            // added before the failure.
            hideLoad()
            adapter?.data?.let { setCount(it.size) }
        }
    }

    /**
     * A count of 12 gives the label "全部播放(12)".
     */
    private fun setCount(count: Int) {
        val text = "全部播放($count)"
        tvCount?.text = text
    }

    private fun hideLoad() {
        lottie?.visibility = View.GONE
    }

    //加载封面
    private fun loadImage(imgUrl: String) {
        // This is called from the QQ worker thread too, so the Glide load is always posted to the
        // UI thread. The isDestroyed check keeps Glide.with from being called on a destroyed
        // activity, which Glide rejects.
        runOnUiThread {
            if (ivCover != null && !isDestroyed) {
                // The same drawable is used as placeholder and error image. DiskCacheStrategy.ALL
                // caches both the source and the transformed image.
                Glide.with(this@SongListActivity)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_song_cover)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover!!)
            }
        }
    }

    //全部歌单接口点击曲目RecyclerView点击监听
    private fun setOnItemChildClickListener() {
        // The ivAdd and ivMv buttons are matched by id; any other registered child, ivMenu, opens
        // the five-item menu dialog.
        adapter?.setOnItemChildClickListener { _, view, i: Int ->
            val music: Music? = adapter?.data?.get(i)
            if (view.id == R.id.ivAdd) {
                MusicBinder.instance.addNextPlay(music)
                Toast2("已添加至播放队列", R.drawable.ic_ok)
            } else if (view.id == R.id.ivMv) {
                //播放MV
                if (music != null) {
                    playMv(music)
                }
            } else {
                //点击菜单
                val icon = intArrayOf(
                    R.drawable.menu_add_play_list,
                    R.drawable.menu_shoucang,
                    R.drawable.menu_download,
                    R.drawable.menu_share,
                    R.drawable.menu_add_song_list
                )
                val title =
                    arrayOf("下一首播放", "收藏", "下载", "分享", "添加歌单")
                object : SongListMenuDialog(this, icon, title) {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int,
                    ) {
                        super.onItemClick(adapter, view, position)
                        // 0 queues the track next, 1 likes it, 2 downloads it, 3 shares it and 4
                        // opens AddToSongListDialog for it.
                        when (position) {
                            0 -> {
                                MusicBinder.instance.addNextPlay(music)
                                Toast2("已添加至播放队列", R.drawable.ic_ok)
                            }
                            1 -> {
                                if (music != null) {
                                    // Liking needs a non-null track, but the success toast is
                                    // shown either way.
                                    MusicBinder.instance.like(music)
                                }
                                Toast2("已添加收藏", R.drawable.ic_ok)
                            }
                            2 -> {
                                //下载音乐
                                DownloadAipManage.download(this@SongListActivity, music);
                            }
                            3 -> {
                                //分享音乐
                                ShareUtil.shareMusic(this@SongListActivity, music)
                            }
                            4 -> {
                                //添加至指定歌单
                                val addToSongListDialog =
                                    AddToSongListDialog(this@SongListActivity)
                                addToSongListDialog.music = music
                                addToSongListDialog.showDialog()
                            }
                        }
                    }
                }.showDialog()
            }
        }
    }

    //播放mv
    private fun playMv(music: Music) {
        // A non-empty mvUrl means an earlier lookup already resolved the video, so playback starts
        // with no request.
        if (!TextUtils.isEmpty(music.mvUrl)) {
            //已经解析过MV
            if (MusicBinder.instance.engine?.isPlaying() == true) {
                MusicBinder.instance.playOrPause()
            }
            com.alvotix.PlayerActivity.playVideo(this, music.singer + "-" + music.songName, music.mvUrl, "")
            // The download listener is set on the video player after each playVideo call and
            // replaces the one before it.
            com.alvotix.PlayerActivity.setDownloadClickListener { url: String?, fileName: String? ->
                ToastUtil.Toast2(this, "已添加下载")
                DownloadAipManage.downloadMv(this, url, fileName)
            }
        } else {
            showLoadingDialog("获取中...")
            // The lookup is chosen by music.type, the same source codes used by initData: 0 KuWo,
            // 1 QQ, 3 NetEase.
            when (music.type) {
                0 -> {
                    //酷我音乐
                    MusicMvUtils.getKuWoMv(music.videoId, object : MusicMvUtils.Callback {
                        override fun onResponse(url: String) {
                            dismissLoadingDialog()
                            if (MusicBinder.instance.engine?.isPlaying() == true) {
                                MusicBinder.instance.playOrPause()
                            }
                            com.alvotix.PlayerActivity.playVideo(
                                this@SongListActivity,
                                music.singer + "-" + music.songName, url, ""
                            )
                            // Caching the resolved URL on the adapter's Music object sends later
                            // taps through the first branch without a new request.
                            music.mvUrl = url
                            com.alvotix.PlayerActivity.setDownloadClickListener { url: String?, fileName: String? ->
                                ToastUtil.Toast2(this@SongListActivity, "已添加下载")
                                DownloadAipManage.downloadMv(this@SongListActivity, url, fileName)
                            }
                        }

                        // A failed lookup closes the dialog, shows a toast and caches nothing, so
                        // the next tap retries.
                        override fun onFailure(e: IOException) {
                            dismissLoadingDialog()
                            ToastUtil.Toast2(this@SongListActivity, "获取MV失败")
                        }
                    })
                }
                1 -> {
                    //QQ音乐
                    MusicMvUtils.getQQMusicMv(music.videoId, object : MusicMvUtils.Callback {
                        override fun onResponse(url: String) {
                            dismissLoadingDialog()
                            if (MusicBinder.instance.engine?.isPlaying() == true) {
                                MusicBinder.instance.playOrPause()
                            }
                            com.alvotix.PlayerActivity.playVideo(
                                this@SongListActivity,
                                music.singer + "-" + music.songName, url, ""
                            )
                            music.mvUrl = url
                            com.alvotix.PlayerActivity.setDownloadClickListener { url: String?, fileName: String? ->
                                ToastUtil.Toast2(this@SongListActivity, "已添加下载")
                                DownloadAipManage.downloadMv(this@SongListActivity, url, fileName)
                            }
                        }

                        override fun onFailure(e: IOException) {
                            dismissLoadingDialog()
                            ToastUtil.Toast2(this@SongListActivity, "获取MV失败")
                        }
                    })
                }
                3 -> {
                    //网易云音乐
                    MusicMvUtils.getNetEaseMv(music.videoId, object : MusicMvUtils.Callback {
                        override fun onResponse(url: String) {
                            dismissLoadingDialog()
                            if (MusicBinder.instance.engine?.isPlaying() == true) {
                                MusicBinder.instance.playOrPause()
                            }
                            com.alvotix.PlayerActivity.playVideo(
                                this@SongListActivity,
                                music.singer + "-" + music.songName, url, ""
                            )
                            music.mvUrl = url
                            com.alvotix.PlayerActivity.setDownloadClickListener { url: String?, fileName: String? ->
                                ToastUtil.Toast2(this@SongListActivity, "已添加下载")
                                DownloadAipManage.downloadMv(this@SongListActivity, url, fileName)
                            }
                        }

                        override fun onFailure(e: IOException) {
                            dismissLoadingDialog()
                            ToastUtil.Toast2(this@SongListActivity, "获取MV失败")
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns false, so no menu item click is consumed here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    /**
     * The three starters share the keys "type", "title", "id" and "coverUrl". Their type values 0,
     * 1 and 3 must match the branches in initData, and each adds its own list-type key for the
     * source loader.
     */
    companion object {

        /**
         * @param context 上下文
         * @Description: 跳转到活动SongListActivity
         */
        @JvmStatic
        fun startKuWo(
            context: Context,
            kuWoListType: Int,
            title: String,
            songListId: String,
            coverUrl: String,
        ) {
            val intent = Intent(context, SongListActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("title", title)
            intent.putExtra("id", songListId)
            intent.putExtra("kuWoListType", kuWoListType)
            intent.putExtra("coverUrl", coverUrl)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startQQ(
            context: Context,
            qqListType: Int,
            title: String,
            songListId: String,
            coverUrl: String,
        ) {
            val intent = Intent(context, SongListActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("title", title)
            intent.putExtra("id", songListId)
            intent.putExtra("qqListType", qqListType)
            intent.putExtra("coverUrl", coverUrl)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startNetEase(
            context: Context,
            netEaseListType: Int,
            title: String,
            songListId: String,
            coverUrl: String,
            info: String,
        ) {
            val intent = Intent(context, SongListActivity::class.java)
            intent.putExtra("type", 3)
            intent.putExtra("title", title)
            intent.putExtra("id", songListId)
            intent.putExtra("netEaseListType", netEaseListType)
            intent.putExtra("coverUrl", coverUrl)
            // Only the NetEase starter adds "info"; getNetEaseUserSongList parses the track count
            // from it.
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }
}
