/*
 * Displays one stored custom playlist and lets the user play, queue, share or delete its songs.
 * The playlist record is looked up in the ObjectBox store by the "id" extra, and the "songList"
 * array in its jsonText is parsed into Music items for the adapter; the first song's cover fills
 * the header. initView must create the adapter before calling initData, because initData appends
 * straight into it. Multi-select works through the static CheckBoxActivity.listener. initView
 * registers this instance's listener there, and onDestroy clears it only if it is still the same
 * object. Deletion rewrites the stored JSON, saves it, and reloads the list from the database.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.CustomSongList_
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.adapter.SongListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.DialogUtils
import com.garrodex.lemonmusic.api.DownloadAipManage
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil

import io.objectbox.kotlin.equal

import org.json.JSONArray
import org.json.JSONObject

//自定义歌单
class CustomSongListActivity : MusicBaseActivity() {
    private var recyclerView: RecyclerView? = null
    private var tvTitle: TextView? = null
    private var tvTitle2: TextView? = null
    private var ivCover: ImageView? = null
    private var adapter: SongListAdapter? = null
    private var toolbar2: Toolbar? = null
    private var tvCount: TextView? = null
    private var ivPlay: ImageButton? = null
    private var ivLike: ImageButton? = null
    private var ivShare: ImageButton? = null
    private var ivBack: ImageButton? = null
    private var ivMultiSelect: ImageButton? = null
    private var lottie: LottieAnimationView? = null
    /**
     * Holds the exact listener object this instance put into the static CheckBoxActivity.listener,
     * so onDestroy can compare by identity.
     */
    private var checkBoxListener: CheckBoxActivity.CheckBoxActionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_song_list)
        showBottomPlayBar() //显示底部播放条

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Another instance may have replaced the static listener since this one registered.
        // Clearing it only on an identity match leaves the newer instance's listener in place. It
        // also stops the static field from keeping this destroyed activity reachable.
        if (CheckBoxActivity.listener === checkBoxListener) {
            CheckBoxActivity.listener = null
        }
    }

    //控件
    private fun initView() {
        lottie = findViewById(R.id.lottie)
        ivCover = findViewById(R.id.ivCover)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle2 = findViewById(R.id.tvTitle2)
        // Starts hidden; the app bar offset listener below shows it once the header collapses.
        tvTitle2?.visibility = View.GONE
        //返回按钮
        ivBack = findViewById(R.id.ivBack)
        ivBack?.setOnClickListener {
            finish()
        }
        ivPlay = findViewById(R.id.ivPlay)
        ivPlay?.setOnClickListener {
            playAll()
        }
        tvCount = findViewById(R.id.tvCount)
        tvCount?.setOnClickListener {
            playAll()
        }


        ivLike = findViewById(R.id.ivLike)
        ivShare = findViewById(R.id.ivShare)

        //多选
        ivMultiSelect = findViewById(R.id.ivMultiSelect)
        // Passes the adapter's own list object, cast to ArrayList; the edited result comes back
        // through onNewList.
        ivMultiSelect?.setOnClickListener {
            if (adapter != null) {
                CheckBoxActivity.startCheckBoxAction(
                    this,
                    3,
                    adapter!!.data as ArrayList<Music>
                )
            }
        }
        //多选监听
        CheckBoxActivity.listener = object : CheckBoxActivity.CheckBoxActionListener {
            // Replaces the whole adapter content with the returned list, then refreshes the header
            // cover from the new first song.
            override fun onNewList(musicList: ArrayList<Music>) {
                adapter?.data?.clear()
                adapter?.addData(musicList)
                adapter?.notifyDataSetChanged()
                if (adapter?.data!!.size > 0) {
                    loadImage(adapter!!.data[0].coverUrl)
                }
            }
        }
        checkBoxListener = CheckBoxActivity.listener
        var appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        // An offset of 0 means the app bar is fully expanded. Any other offset shows the second
        // title, so the name stays visible once the big title scrolls away.
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == 0) {
                tvTitle2?.visibility = View.GONE
            } else {
                tvTitle2?.visibility = View.VISIBLE
            }
            Log.d("SongListActivity", "$verticalOffset")
        }
        recyclerView = findViewById<RecyclerView?>(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(this)

        adapter = SongListAdapter()
        adapter?.addChildClickViewIds(R.id.ivMenu, R.id.ivAdd, R.id.ivMv)
        setOnItemChildClickListener()
        recyclerView?.adapter = adapter
        // Starts the tapped song, then queues the whole list with the tapped index as the current
        // one. For example, tapping the third row queues all songs at position 2 before opening
        // the player.
        adapter?.setOnItemClickListener { _, _, position ->
            val music = adapter?.data?.get(position)
            if (music != null) {
                MusicBinder.getInstance().startMusic(music)
                val ss = adapter?.data
                if (ss != null) {
                    MusicBinder.getInstance().addPlayList(position, ss)
                    startActivity(Intent(this, PlayerActivity::class.java))
                }
            }
        }

        // Must run after the adapter is created and attached, since it fills the adapter directly.
        initData()
    }

    private fun initData() {
        // A missing extra gives id 0. If several records match, they are sorted by time, newest
        // first, and only the first is used.
        val id = intent.getLongExtra("id", 0L)
        val boxStore = App.instance.customSongListBoxStore
        val songListCloudList =
            boxStore?.query(CustomSongList_.id.equal(id))?.orderDesc(CustomSongList_.time)
                ?.build()?.find()!!
        if (songListCloudList.size > 0) {
            val songListCloud = songListCloudList[0]
            Log.d("initData", songListCloud.toString())
            tvTitle?.text = songListCloud?.title
            tvTitle2?.text = songListCloud?.title
            try {
                // If jsonText is null, songListJsonArr is null and the `!!` throws. The same
                // happens when the "songList" key is missing or an entry is malformed. The catch
                // swallows each of these, so the list stays empty or keeps the songs added before
                // the failing entry.
                val jsonObj = if (songListCloud?.jsonText != null) {
                    JSONObject(songListCloud.jsonText)
                } else {
                    null
                }
                val songListJsonArr = jsonObj?.getJSONArray("songList")
                for (i in 0 until (songListJsonArr!!.length())) {
                    val songJsonObj = songListJsonArr.getJSONObject(i)
                    val music = Music.jsonObjToMusic(songJsonObj)
                    adapter?.addData(music)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The cover comes from the first song only. A null coverUrl skips loading and leaves the
        // layout's default image.
        if (adapter?.data?.size!! > 0) {
            adapter?.data?.get(0)?.coverUrl?.let { loadImage(it) }
        }
        // The loading animation is hidden whether or not parsing succeeded.
        lottie?.visibility = View.GONE
    }

    /**
     * These values are compared with the "type" extra. Only local playlists may have songs
     * deleted.
     */
    object Type {
        const val local = 0 //本地
        const val Import = 1 //导入
    }


    /**
     * Posts to the UI thread so callers on any thread can use it. It does nothing once the
     * activity is finishing. The song-cover drawable is shown while loading and when loading
     * fails.
     */
    private fun loadImage(imgUrl: String) {
        runOnUiThread {
            if (ivCover != null && !this.isFinishing) {
                Glide.with(this)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_song_cover)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover!!)
            }
        }
    }

    /**
     * Forwards every message delivered on the main looper to the current callback. Setting the
     * callback to null stops the forwarding.
     */
    class LoadHandler(callback: Handler.Callback) : Handler(Looper.getMainLooper()) {
        var callback: Handler.Callback? = callback

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (callback != null) {
                callback!!.handleMessage(msg)
            }
        }
    }

    /**
     * Does nothing on an empty list. Otherwise it starts the first song, queues the whole list
     * with index 0 as current, and opens the player.
     */
    private fun playAll() {
        val music = adapter?.data?.getOrNull(0) ?: return
        if (music != null) {
            MusicBinder.getInstance().startMusic(music)
        }
        val ss = adapter?.data
        if (ss != null) {
            MusicBinder.getInstance().addPlayList(0, ss)
        }
        startActivity(Intent(this, PlayerActivity::class.java))
    }

    /**
     * Only ivMenu, ivAdd and ivMv are registered as child click ids, so the else branch handles
     * ivMenu.
     */
    private fun setOnItemChildClickListener() {
        adapter?.setOnItemChildClickListener { _, view, position ->
            val music = adapter?.data?.get(position)
            when (view.id) {
                R.id.ivAdd -> { //添加下一首播放
                    MusicBinder.getInstance().addNextPlay(music)
                    Toast2("已添加至播放队列", R.drawable.ic_ok)
                }
                R.id.ivMv -> {

                }
                else -> {
                    // imgArr and menuTitles are parallel arrays. Their index is the menu position
                    // matched in onItemClick below, so all three must keep the same order.
                    val imgArr = intArrayOf(
                        R.drawable.menu_add_play_list,//添加至播放列表
                        R.drawable.menu_shoucang,//收藏
                        R.drawable.menu_download,//下载
                        R.drawable.menu_share,//分享
                        R.drawable.menu_add_song_list,//添加至歌单
                        R.drawable.menu_delete,//删除
                    )
                    val menuTitles = arrayOf(
                        "下一首播放",
                        "收藏",
                        "下载",
                        "分享",
                        "添加歌单",
                        "删除",
                    )
                    val musicMenuDialog =
                        object : SongListMenuDialog(this, imgArr, menuTitles) {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                                                     view: View,
                                                     position: Int) {
                                super.onItemClick(adapter, view, position)
                                // Here position is the menu row, shadowing the song position.
                                // music is the song captured from the outer child click.
                                when (position) {
                                    0 -> { //下一首播放
                                        MusicBinder.getInstance().addNextPlay(music)
                                        Toast2("已添加至播放队列", R.drawable.ic_ok)
                                    }
                                    1 -> { //收藏
                                        if (music != null) {
                                            MusicBinder.getInstance().like(music)
                                        }
                                        // The toast is shown even when music is null and nothing
                                        // was liked.
                                        Toast2("已添加收藏", R.drawable.ic_ok)
                                    }
                                    2 -> { //下载
                                        DownloadAipManage.download(this@CustomSongListActivity,
                                            music)
                                    }
                                    3 -> { //分享
                                        ShareUtil.shareMusic(this@CustomSongListActivity, music)

                                    }
                                    4 -> { //添加至歌单
                                        val dialog: AddToSongListDialog =
                                            AddToSongListDialog(this@CustomSongListActivity)
                                        dialog.music = music
                                        dialog.showDialog()
                                    }
                                    5 -> { //删除
                                        if (music != null) {
                                            deleteCustomSongList(music)
                                        }

                                    }
                                }
                            }
                        }
                    musicMenuDialog.showDialog()
                }
            }
        }
    }

    /**
     * Only local playlists can be edited; a missing "type" extra defaults to local. A which value
     * of 0 from the confirm dialog is treated as yes. The record is re-read from the store rather
     * than from the adapter, so the saved state is what gets edited.
     */
    fun deleteCustomSongList(music: Music) {
        val type = intent.getIntExtra("type", Type.local)
        if (type == Type.local) {
            DialogUtils.showDialog("是否删除?", this) { which ->
                if (which == 0) {
                    val id = intent.getLongExtra("id", 0L)
                    val boxStore = App.instance.customSongListBoxStore
                    val songListCloudList =
                        boxStore?.query(CustomSongList_.id.equal(id))
                            ?.orderDesc(CustomSongList_.time)
                            ?.build()?.find()!!
                    if (songListCloudList.size > 0) {
                        val songListCloud = songListCloudList[0]
                        try {
                            val jsonObj = if (songListCloud?.jsonText != null) {
                                JSONObject(songListCloud.jsonText)
                            } else {
                                null
                            }
                            val songListJsonArr = jsonObj?.getJSONArray("songList")
                            val jsonObject = JSONObject()
                            val jsonArray = JSONArray()
                            if (songListJsonArr != null) {
                                for (i in 0 until songListJsonArr.length()) {
                                    val songJsonObj = songListJsonArr.getJSONObject(i)
                                    val music1 = Music.jsonObjToMusic(songJsonObj)
                                    // Every entry whose tag equals the deleted song's tag is
                                    // dropped, duplicates included. For example, tags A, B, A with
                                    // A deleted leave only B.
                                    if (music1.tag != music.tag) {
                                        jsonArray.put(music1.toJsonObj())
                                    }
                                }
                            }
                            // The rewritten jsonText holds only the "songList" key, so any other
                            // keys in the old JSON are lost. If the old array was missing, an
                            // empty list is saved.
                            jsonObject.put("songList", jsonArray)
                            songListCloud?.jsonText = jsonObject.toString()
                            if (songListCloud != null) {
                                boxStore.put(songListCloud)
                            }
                            // Clears the adapter first, because initData appends rather than
                            // replaces; reloading without clearing would show every song twice.
                            adapter?.clear()
                            initData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Any other playlist type only gets this notice, and nothing is changed.
            Toast2("仅支持自定义歌单")
        }
    }


    /**
     * Entry point. type should be one of the Type constants, because deleteCustomSongList decides
     * on it.
     */
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun start(context: Context, id: Long, type: Int) {
            val intent = Intent(context, CustomSongListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Returning false leaves the menu click unhandled here.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }
}
