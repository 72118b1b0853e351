/*
 * Lists the local songs stored in the ObjectBox box and drives playback, multi-select, search,
 * scanning, sorting and alphabet jumps from that list. loadData is the single reload path.
 * onCreate, pull-to-refresh, the scan screen's update callback and the multi-select callback all
 * call it. Shared static state connects the screens: LocalMusic.compareToType picks both the sort
 * key and the field the side bar matches on. CheckBoxActivity.listener is installed in initView
 * and cleared in onDestroy.
 */
package com.garrodex.lemonmusic.ui.activity.localMusic

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gjiazhe.wavesidebar.WaveSideBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.LocalMusic
import com.garrodex.lemonmusic.entity.music.LocalMusic_
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.activity.CheckBoxActivity
import com.garrodex.lemonmusic.ui.activity.PlayerActivity
import com.garrodex.lemonmusic.ui.activity.SongListPageSearchActivity
import com.garrodex.lemonmusic.ui.adapter.LocalSongListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.DialogUtils
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.KtPinyinUtils
import com.garrodex.lemonmusic.utils.PinyinUtil
import com.garrodex.lemonmusic.utils.ShareUtil
import com.garrodex.lemonmusic.widget.TopSmoothScroller
import io.objectbox.query.Query

class LocalMusicActivity : MusicBaseActivity() {
    private var refreshLayout: SmartRefreshLayout? = null
    private val adapter = LocalSongListAdapter()
    private var checkBoxListener: CheckBoxActivity.CheckBoxActionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_music)
        showBottomPlayBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check, so that a listener installed later by another instance is not wiped when
        // this one is destroyed.
        if (CheckBoxActivity.listener === checkBoxListener) {
            CheckBoxActivity.listener = null
        }
        checkBoxListener = null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    private fun playAll() {
        if (adapter.data.isEmpty()) {
            return
        }
        // The first displayed song starts at once. Then the whole list, converted in display
        // order, is handed to the binder with index 0.
        var music = (adapter.data[0] as LocalMusic).toMusic()
        MusicBinder.getInstance().startMusic(music)

        var list = arrayListOf<Music>()
        adapter.data.forEach {
            list.add(it.toMusic())
        }

        MusicBinder.getInstance().addPlayList(0, list)
        startActivity(Intent(this, PlayerActivity::class.java))
    }
    private fun initView() {
        // The list passed back by the multi-select screen is ignored, and the rows are reloaded
        // from the store instead.
        CheckBoxActivity.listener = object : CheckBoxActivity.CheckBoxActionListener {
            override fun onNewList(musicList: ArrayList<Music>) {
                loadData()
            }
        }
        checkBoxListener = CheckBoxActivity.listener
        // Sends a snapshot of the current rows, converted to Music, to the multi-select screen
        // with mode 1.
        findViewById<ImageButton>(R.id.ivMultiSelect).setOnClickListener {
            val list = arrayListOf<Music>()
            adapter.data.forEach {
                list.add(it.toMusic())
            }
            CheckBoxActivity.startCheckBoxAction(this, 1, list)
        }

        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
        findViewById<ImageButton>(R.id.ivFinish).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.ivPlay).setOnClickListener {
            playAll()
        }
        findViewById<TextView>(R.id.tvCount).setOnClickListener {
            playAll()
        }
        // The nullable lookup with a safe call skips wiring if the layout lacks this view.
        findViewById<ImageButton?>(R.id.ivSearch)?.setOnClickListener {
            val list = arrayListOf<Music>()
            adapter.data.forEach {
                list.add(it.toMusic())
            }

            // The list is handed over through a static setter before the search screen is started.
            SongListPageSearchActivity.setList(list)
            this.startActivity(Intent(this, SongListPageSearchActivity::class.java))
        }

        findViewById<ImageButton?>(R.id.ivAdd)?.setOnClickListener {
            startActivity(Intent(this, MusicScanActivity::class.java))
        }

        MusicScanActivity.setUpDataListener(object : MusicScanActivity.UpDataListener {
            override fun onUpData() {
                loadData()
            }
        })

        val sideBar = findViewById<WaveSideBar>(R.id.sideBar)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        var scroller = TopSmoothScroller(this)
        var layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager=layoutManager
        recyclerView.adapter = adapter
        //设置item的子控件监听
        setOnItemChildClickListener()

        // Tapping a row starts only that song and passes just that one song to addPlayList.
        adapter.setOnItemClickListener { _, _, position ->
            val music = (adapter.data[position] as LocalMusic).toMusic()
            MusicBinder.getInstance().startMusic(music)
            MusicBinder.getInstance().addPlayList(0, music)
            startActivity(Intent(this, PlayerActivity::class.java))
        }

        loadData()

        findViewById<ImageButton>(R.id.ivPx).setOnClickListener {
            val attachPopupView = XPopup.Builder(this)
                .hasShadowBg(false) // 去掉半透明背景
                .isDarkTheme(true)
                .isClickThrough(true)
                .atView(it)
                .asAttachList(arrayOf("歌名排序", "歌手排序", "时间排序"), null,
                    { position, itemString ->
                        LocalMusic.compareToType = position
                        // Sorts in place with LocalMusic's own ordering, which reads
                        // compareToType. Menu positions 0, 1 and 2 follow the order of the three
                        // labels, and the full notify redraws every row.
                        adapter.data.sort()
                        adapter.notifyDataSetChanged()
                    }, 0, 0
                )
            attachPopupView.show()
        }

        // 27 entries: "#" followed by A to Z, matched against the first upper-case letter of each
        // row's key.
        sideBar.setIndexItems(
            "#",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
        )
        // Linear scan for the first row whose key starts with the chosen letter. Type 1 matches on
        // the singer, and every other type matches on the song name. isFind separates "no match"
        // from "match at row 0", since r starts at 0. Example: if rows 0 to 2 start with other
        // letters and row 3 starts with the chosen one, the loop breaks with r = 3.
        sideBar.setOnSelectIndexItemListener { index ->
            Log.d("WaveSideBar", index)
            var isFind = false
            var r = 0
            val size = adapter.data.size
            for (i in 0 until size) {
                val name = when (LocalMusic.compareToType) {
                    0 -> (adapter.data[i] as LocalMusic).songName.trim()
                    1 -> (adapter.data[i] as LocalMusic).singer.trim()
                    2 -> (adapter.data[i] as LocalMusic).songName.trim()
                    else -> (adapter.data[i] as LocalMusic).songName.trim()
                }

                // Logging only; the match itself uses KtPinyinUtils on the next line.
                Log.d("Location:", PinyinUtil.getFirstLetter(name) + "--" + name )
                if (KtPinyinUtils.getUpperFirstWord(name) == index) {
                    isFind = true
                    r = i
                    break
                }
            }
            Log.d("Location:", "" + r)

            if (isFind) {
                scroller.targetPosition = r
                // Offset 0 places the matched row at the top of the list.
                layoutManager.scrollToPositionWithOffset(r, 0)
            }
        }
    }

    /**
     * Clears the rows, then queries every LocalMusic ordered newest first by time. It re-sorts in
     * memory with the current compareToType and adds the result. Kotlin's sort is stable, so songs
     * that compare equal keep the newest-first order from the query.
     */
    private fun loadData() {
        adapter.clear()
        // If the box store is null, nothing is added, but finishRefresh below still runs.
        val query: Query<LocalMusic>? = App.instance.localMusicBoxStore?.query()
            ?.orderDesc(LocalMusic_.time)?.build()
        if (query != null) {
            val playlist = query.find()
            if (playlist != null) {
                // An empty result offers to open the scan screen, and the empty list is still
                // added afterwards.
                if (playlist.size == 0) {
                    DialogUtils.showDialog("当前列表没有歌曲,是否前往扫描?", this
                    ) { i ->
                        if (i == 0) {
                            startActivity(Intent(this, MusicScanActivity::class.java))
                        }
                    }
                }

                // If the comparator throws, the exception is printed and the list is added in
                // whatever order it is in.
                try {
                    playlist.sort()
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                adapter.addData(playlist)
            }
        }
        // Always reached, so a pull-to-refresh spinner stops whatever the query returned.
        refreshLayout?.finishRefresh()
    }

    private fun setOnItemChildClickListener() {
        adapter.setOnItemChildClickListener { _, view, position ->
            val music = (adapter.data[position] as LocalMusic).toMusic()
            when (view.id) {
                R.id.ivMv -> {

                }
                R.id.ivAdd -> {
                    MusicBinder.getInstance().addNextPlay(music)
                    Toast2("已添加至播放队列", R.drawable.ic_ok)
                }
                else -> {
                    // The icons and titles must stay in the same order as the position branches in
                    // onItemClick.
                    val icons = intArrayOf(
                        R.drawable.menu_add_play_list,
                        R.drawable.menu_shoucang,
                        R.drawable.menu_share,
                        R.drawable.menu_add_song_list
                    )
                    val titles = arrayOf("下一首播放", "收藏", "分享", "添加歌单")

                    object : SongListMenuDialog(this, icons, titles) {
                        override fun onItemClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            // The base handler runs before the chosen action.
                            super.onItemClick(adapter, view, position)
                            when (position) {
                                0 -> {
                                    MusicBinder.getInstance().addNextPlay(music)
                                    Toast2("已添加至播放队列", R.drawable.ic_ok)
                                }
                                1 -> {
                                    MusicBinder.getInstance().like(music)
                                    Toast2("已添加收藏", R.drawable.ic_ok)
                                }
                                2 -> {
                                    ShareUtil.shareMusic(this@LocalMusicActivity, music)
                                }
                                3 -> {
                                    // The song must be assigned before showDialog so the dialog
                                    // knows which track to add.
                                    val dialog = AddToSongListDialog(this@LocalMusicActivity)
                                    dialog.music = music
                                    dialog.showDialog()
                                }
                            }
                        }
                    }.showDialog()

                }
            }
        }
    }
}
