/*
 * Shows the user's liked songs as a list under a cover header, and sends taps to playback, an MV
 * player, a per-song menu or a multi-select screen. initView binds the views, puts a listener into
 * CheckBoxActivity's static field and installs the adapter, then initData reads the liked-song
 * store newest first, converts each entry to a Music and loads the first song's cover. Play
 * actions hand the adapter's list to the MusicBinder singleton and open PlayerActivity. MV
 * playback uses a stored mvUrl directly or fetches one by the song's type, pausing audio before
 * the video starts and keeping the fetched URL on the Music. onDestroy clears the static listener
 * only if it still points at this activity's instance.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.api.DownloadAipManage
import com.garrodex.lemonmusic.api.MusicMvUtils
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.LikeMusic_
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.adapter.SongListAdapter
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.MusicCoverLoader
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil
import com.garrodex.lemonmusic.utils.ToastUtil
import com.garrodex.lemonmusic.utils.XpDialogUtils
import java.io.IOException

/**
 * All view and adapter references are nullable and filled in initView, and each use checks for
 * null because findViewById returns null when the layout has no view with that id.
 */
class LikeActivity : MusicBaseActivity() {

    private var toolbar2: Toolbar? = null
    private var lottie: LottieAnimationView? = null
    private var recyclerView: RecyclerView? = null
    private var tvTitle: TextView? = null
    private var tvTitle2: TextView? = null
    private var ivCover: ImageView? = null
    private var ivBack: ImageButton? = null
    private var ivPlay: ImageButton? = null
    private var tvCount: TextView? = null
    private var ivLike: ImageButton? = null
    private var ivShare: ImageButton? = null
    private var ivMultiSelect: ImageButton? = null
    private var adapter: SongListAdapter? = null
    private var loadHandler: LoadHandler? = null

    /**
     * Kept so onDestroy can tell whether CheckBoxActivity's static listener is still the one this
     * activity installed, and leave alone a listener set by a newer instance.
     */
    private var checkBoxListener: CheckBoxActivity.CheckBoxActionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_like)

        loadHandler = LoadHandler { true }

        toolbar2 = findViewById(R.id.toolbar)
        // setSupportActionBar must run before supportActionBar is read, because before that call
        // supportActionBar is null and the !! on the next line would throw.
        if (toolbar2 != null){
            toolbar2!!.title = "歌单"
            setSupportActionBar(toolbar2)
            val actionBar = supportActionBar
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            toolbar2!!.setTitleTextColor(Color.WHITE)
        }

        showBottomPlayBar()
        initView()
    }

    /**
     * The order matters: the adapter must exist before setOnItemChildClickListener and the row
     * click listener are attached, and initData runs last so the loaded list goes into an adapter
     * already attached to the RecyclerView.
     */
    private fun initView() {
        lottie = findViewById(R.id.lottie)
        ivCover = findViewById(R.id.ivCover)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle2 = findViewById(R.id.tvTitle2)
        if (tvTitle2 != null){
            tvTitle2!!.visibility = View.GONE
        }

        ivBack = findViewById(R.id.ivBack)
        if (ivBack != null){
            ivBack!!.setOnClickListener{ finish() }
        }

        ivPlay = findViewById(R.id.ivPlay)
        if (ivPlay != null){
            ivPlay!!.setOnClickListener { playAll() }
        }

        tvCount = findViewById(R.id.tvCount)
        if (tvCount != null){
            tvCount!!.setOnClickListener { playAll() }
        }

        ivLike = findViewById(R.id.ivLike)
        ivShare = findViewById(R.id.ivShare)
        ivMultiSelect = findViewById(R.id.ivMultiSelect)
        if (ivMultiSelect != null){
            ivMultiSelect!!.setOnClickListener {
                if (adapter != null){
                    // Passes mode 0 and the adapter's current list, cast to the ArrayList type
                    // that startCheckBoxAction takes.
                    CheckBoxActivity.startCheckBoxAction(this, 0, adapter!!.data as ArrayList<Music>)
                }
            }
        }

        // CheckBoxActivity calls back through this static field with the edited list; the handler
        // replaces the adapter contents wholesale and reloads the cover from the new first song,
        // so an empty list leaves the previous cover showing.
        CheckBoxActivity.listener = object : CheckBoxActivity.CheckBoxActionListener{
            override fun onNewList(musicList: ArrayList<Music>) {
                if (adapter != null && adapter!!.data != null){
                    adapter!!.data.clear()
                }
                if (adapter != null){
                    adapter!!.addData(musicList)
                }
                if (adapter != null){
                    adapter!!.notifyDataSetChanged()
                }
                val size = adapter?.data?.size as Int
                if (size > 0){
                    loadImage(adapter!!.data[0])
                }
            }
        }
        checkBoxListener = CheckBoxActivity.listener

        // 设置监听
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        // AppBarLayout reports offset 0 when fully expanded and negative values as it collapses,
        // so the small title stays hidden while the header shows the large one; an offset of -40,
        // for example, makes tvTitle2 visible.
        appBarLayout.addOnOffsetChangedListener { appBarLayout, i ->
            if (i == 0) {
                // 展开
                tvTitle2?.visibility = View.GONE
            } else {
                // 折叠或中间
                tvTitle2?.visibility = View.VISIBLE
            }
            Log.d("SongListActivity", i.toString())
        }

        recyclerView = findViewById(R.id.recyclerView)
        if (recyclerView != null){
            recyclerView!!.layoutManager = LinearLayoutManager(this)
        }
        adapter = SongListAdapter()
        // Registers the three row icons as child views so their taps reach the child-click
        // listener instead of the row click listener.
        adapter!!.addChildClickViewIds(R.id.ivMenu, R.id.ivAdd, R.id.ivMv)
        setOnItemChildClickListener()
        if (recyclerView != null){
            recyclerView!!.adapter = adapter
        }
        if (adapter != null){
            // A row tap starts that song, then loads the whole list as the play queue at the
            // tapped position before opening the player.
            adapter!!.setOnItemClickListener { _, _, position ->
                //单首播放
                val music = adapter?.data?.get(position)
                if (music != null){
                    MusicBinder.getInstance().startMusic(music)
                    if (adapter != null && adapter?.data != null){
                        MusicBinder.getInstance().addPlayList(position, adapter?.data!!)
                        startActivity(Intent(this@LikeActivity, PlayerActivity::class.java))
                    }
                }
            }
        }
        initData()
    }

    /**
     * Rebuilds the list from the liked-song store on every call, which is how a deletion from the
     * row menu shows up.
     */
    fun initData() {
        tvTitle?.text = "我喜欢"
        tvTitle2?.text = "我喜欢"
        val likeMusicBoxStore = App.instance.likeMusicBoxStore
        // Sorting by the time property descending puts the most recently stored like first, and
        // that song also supplies the header cover.
        val box = likeMusicBoxStore?.query()
            ?.orderDesc(LikeMusic_.time)
            ?.build()
        val likes = box?.find()
        val list = ArrayList<Music>()
        if (likes != null) {
            for (like in likes) {
                list.add(like.toMusic())
            }
        }
        // Clearing before addData keeps repeated calls, such as the reload after a delete, from
        // appending duplicate rows.
        adapter?.clear()
        adapter?.addData(list)
        //显示歌单封面
        val size = adapter?.data?.size as Int
        if (size > 0){
            val music = adapter?.data?.get(0)
            if (music != null){
                loadImage(music)
            }
        }
        // The query above runs synchronously in this call, so the animation is hidden only once
        // the list and cover request are in place.
        if (lottie != null){
            lottie!!.visibility = View.GONE
        }
    }

    /**
     * runOnUiThread runs the block at once when already on the main thread and otherwise queues it
     * there; the isFinishing check skips loading a cover into an activity that is closing.
     */
    private fun loadImage(music: Music) {
        //显示歌单封面
        runOnUiThread {
            if (ivCover != null && !isFinishing){
                MusicCoverLoader.loadCover(this@LikeActivity, ivCover!!, music)
            }
        }
    }

    /**
     * Starts the first song and queues the full list from index 0; with an empty list no song
     * starts, but addPlayList still receives the empty list and the player still opens.
     */
    private fun playAll() {
        val music = adapter?.data?.getOrNull(0)
        if (music != null){
            MusicBinder.getInstance().startMusic(music)
        }
        if (adapter != null && adapter?.data != null){
            MusicBinder.getInstance().addPlayList(0, adapter?.data!!)
        }
        startActivity(Intent(this@LikeActivity, PlayerActivity::class.java))
    }

    /**
     * Handles taps on the three child icons: ivAdd queues the song to play next, ivMv opens its
     * MV, and the remaining registered id, ivMenu, opens the five-entry menu dialog.
     */
    private fun setOnItemChildClickListener() {
        if (adapter != null){
            adapter!!.setOnItemChildClickListener { _, view, position ->
                val music = adapter?.data?.get(position)
                if (view.id == R.id.ivAdd){
                    MusicBinder.getInstance().addNextPlay(music)
                    (Toast2("已添加至播放队列", R.drawable.ic_ok))
                }else if (view.id == R.id.ivMv){
                    if (music != null){
                        playMv(music)
                    }
                }else{
                    // icons and titles are parallel arrays, where index i of each forms menu row
                    // i, and the when below depends on the same order: 0 play next, 1 download, 2
                    // share, 3 add to a song list, 4 delete.
                    val icons = intArrayOf(
                        R.drawable.menu_add_play_list,
                        R.drawable.menu_download,
                        R.drawable.menu_share,
                        R.drawable.menu_add_song_list,
                        R.drawable.menu_delete
                    )
                    val titles = arrayOf(
                        "下一首播放",
                        "下载",
                        "分享",
                        "添加歌单",
                        "删除"
                    )
                    // The anonymous subclass calls super.onItemClick first and then acts on the
                    // chosen row.
                    object :SongListMenuDialog(this@LikeActivity, icons, titles){
                        override fun onItemClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            super.onItemClick(adapter, view, position)
                            // Here position is the menu row and shadows the outer song position;
                            // music was already taken from the outer position before the dialog
                            // opened.
                            when (position) {
                                0 -> {
                                    MusicBinder.getInstance().addNextPlay(music)
                                    (Toast2("已添加至播放队列", R.drawable.ic_ok))
                                }
                                1 -> {
                                    DownloadAipManage.download(this@LikeActivity, music)
                                }
                                2 -> {
                                    ShareUtil.shareMusic(this@LikeActivity, music)
                                }
                                3 -> {
                                    val dialog = AddToSongListDialog(this@LikeActivity)
                                    dialog.music = music
                                    dialog.showDialog()
                                }
                                4 -> {
                                    if (music != null) {
                                        // The delete runs only after the user confirms in the hint
                                        // dialog.
                                        XpDialogUtils.showHintDialog(this@LikeActivity, "提示", "是否删除?"
                                        ) {
                                            val likeMusicBoxStore = App.instance.likeMusicBoxStore
                                            val id = music.id
                                            if (id != null){
                                                // Removes the store entry by music.id, the id of the
                                                // Music that initData built from a stored like
                                                // entry.
                                                likeMusicBoxStore?.remove(id)
                                            }
                                            // Reloading from the store instead of removing one row
                                            // keeps the list and the header cover matching what is
                                            // stored.
                                            initData()
                                            Toast2("已删除")
                                        }
                                    }
                                }
                            }
                        }
                    }.showDialog()
                }
            }
        }
    }

    /**
     * With a non-empty mvUrl the video opens at once and the method returns; otherwise a loading
     * dialog opens and a fetcher is chosen by music.type.
     */
    private fun playMv(music: Music) {
        val isEmpty = TextUtils.isEmpty(music.mvUrl)
        if (!isEmpty) {
            val engine = MusicBinder.getInstance().engine
                // Only a playing engine is sent playOrPause, so audio that is already stopped is
                // left as it is.
                if (engine != null && engine.isPlaying) {
                    MusicBinder.getInstance().playOrPause()
                }
            // The video title joins singer and song name with a hyphen, so singer A and song B
            // give "A-B"; the last argument is an empty string.
            com.alvotix.PlayerActivity.playVideo(this, music.singer + "-" + music.songName, music.mvUrl, "")
            // When the player reports a download request, a toast is shown and the title and url
            // it supplies go to downloadMv.
            com.alvotix.PlayerActivity.setDownloadClickListener { title, url ->
                ToastUtil.Toast2(this@LikeActivity, "已添加下载")
                DownloadAipManage.downloadMv(this, title, url)
            }
            return
        }
        // The loading dialog opened here is closed on every branch below: in onResponse, in
        // onFailure, and directly in the else branch.
        showLoadingDialog("获取中...")
        // A fetcher exists only for type values 0, 1 and 3. A music item of any other type closes
        // the loading dialog and reports that no MV was found.
        when (music.type) {
            0 -> {
                MusicMvUtils.getKuWoMv(music.videoId, object : MusicMvUtils.Callback {
                    override fun onResponse(url: String) {
                        dismissLoadingDialog()
                        val engine = MusicBinder.getInstance().engine
                            if (engine != null && engine.isPlaying) {
                                MusicBinder.getInstance().playOrPause()
                            }
                        com.alvotix.PlayerActivity.playVideo(this@LikeActivity, music.singer + "-" + music.songName, url, "")
                        // Keeping the fetched url on the Music means a later playMv call on this
                        // same object takes the early-return path; nothing here writes it to the
                        // store.
                        music.mvUrl = url
                        com.alvotix.PlayerActivity.setDownloadClickListener { title, url ->
                            ToastUtil.Toast2(this@LikeActivity, "已添加下载")
                            DownloadAipManage.downloadMv(this@LikeActivity, title, url)
                        }
                    }

                    override fun onFailure(e: IOException) {
                        dismissLoadingDialog()
                        ToastUtil.Toast2(this@LikeActivity, "获取MV失败")
                    }
                })
            }
            1 -> {
                MusicMvUtils.getQQMusicMv(music.videoId, object : MusicMvUtils.Callback {
                    override fun onResponse(url: String) {
                        dismissLoadingDialog()
                        val engine = MusicBinder.getInstance().engine
                        if (engine != null && engine.isPlaying) {
                            MusicBinder.getInstance().playOrPause()
                        }
                        com.alvotix.PlayerActivity.playVideo(this@LikeActivity, music.singer + "-" + music.songName, url, "")
                        music.mvUrl = url
                        com.alvotix.PlayerActivity.setDownloadClickListener { title, url ->
                            ToastUtil.Toast2(this@LikeActivity, "已添加下载")
                            DownloadAipManage.downloadMv(this@LikeActivity, title, url)
                        }
                    }

                    override fun onFailure(e: IOException) {
                        dismissLoadingDialog()
                        ToastUtil.Toast2(this@LikeActivity, "获取MV失败")
                    }
                })
            }
            3 -> {
                MusicMvUtils.getNetEaseMv(music.videoId, object : MusicMvUtils.Callback {
                    override fun onResponse(url: String) {
                        dismissLoadingDialog()
                        val engine = MusicBinder.getInstance().engine
                        if (engine != null && engine.isPlaying) {
                            MusicBinder.getInstance().playOrPause()
                        }
                        com.alvotix.PlayerActivity.playVideo(this@LikeActivity, music.singer + "-" + music.songName, url, "")
                        music.mvUrl = url
                        com.alvotix.PlayerActivity.setDownloadClickListener { title, url ->
                            ToastUtil.Toast2(this@LikeActivity, "已添加下载")
                            DownloadAipManage.downloadMv(this@LikeActivity, title, url)
                        }
                    }

                    override fun onFailure(e: IOException) {
                        dismissLoadingDialog()
                        ToastUtil.Toast2(this@LikeActivity, "获取MV失败")
                    }
                })
            }
            else -> {
                dismissLoadingDialog()
                ToastUtil.Toast2(this@LikeActivity, "获取MV失败")
            }
        }
    }

    /**
     * A Handler bound to the main looper that passes every message to the given callback after
     * Handler's own handleMessage; callback is a var, so setting it to null stops the passing.
     */
    class LoadHandler(callback: Handler.Callback) : Handler(Looper.getMainLooper()) {
        var callback: Handler.Callback? = callback

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            callback?.handleMessage(msg)
        }
    }

    override fun onDestroy() {
        // The identity check (===) clears the static field only when it still holds this
        // instance's listener. Clearing it drops the static reference to the anonymous listener,
        // which holds this activity.
        if (CheckBoxActivity.listener === checkBoxListener) {
            CheckBoxActivity.listener = null
        }
        super.onDestroy()
    }

    /**
     * Returning false marks the menu item click as not handled by this screen.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }
}
