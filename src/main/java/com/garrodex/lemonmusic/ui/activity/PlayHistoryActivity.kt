/*
 * Shows stored play-history entries newest first and lets the user play, queue, like, share, add
 * to a song list or delete each one, and opens multi-select, search and scan screens. Every path
 * that changes the list ends in loadData, which clears the adapter, queries the history box store
 * by descending time and ends the pull-to-refresh. It runs at setup, on pull-to-refresh, on
 * callbacks from the multi-select and scan screens, and after a confirmed deletion. initView
 * installs a listener in a static field of CheckBoxActivity, and onDestroy clears that field only
 * if it still holds this activity's listener.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic_
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.activity.localMusic.MusicScanActivity
import com.garrodex.lemonmusic.ui.adapter.PlayHistoryListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil
import com.garrodex.lemonmusic.utils.XpDialogUtils

class PlayHistoryActivity : MusicBaseActivity() {

    /**
     * Holds the stored history entities themselves; each is converted with toMusic before it goes
     * to the player or to other screens.
     */
    private val adapter = PlayHistoryListAdapter()
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Remembers the object this activity put into the static CheckBoxActivity.listener, so
     * onDestroy can tell whether it is still the installed one.
     */
    private var checkBoxListener: CheckBoxActivity.CheckBoxActionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_history)
        showBottomPlayBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: if another screen has since replaced the listener, it is left alone.
        // Clearing our own stops the static field from keeping this destroyed activity reachable
        // through the anonymous object.
        if (CheckBoxActivity.listener === checkBoxListener) {
            CheckBoxActivity.listener = null
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        TODO("Not yet implemented")
    }

    private fun initView() {
        // The list passed back is ignored; the history is reloaded from the store instead.
        CheckBoxActivity.listener = object : CheckBoxActivity.CheckBoxActionListener {
            override fun onNewList(musicList: ArrayList<Music>) {
                loadData()
            }
        }
        checkBoxListener = CheckBoxActivity.listener

        findViewById<ImageButton>(R.id.ivMultiSelect).setOnClickListener {
            // Snapshot of the rows as Music, in display order, newest first.
            val all = ArrayList<Music>()
            adapter.data.forEach {
                all.add(it.toMusic())
            }
            CheckBoxActivity.startCheckBoxAction(this, CheckBoxActivity.TYPE_PLAY_HISTORY, all)
        }
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
        findViewById<ImageButton>(R.id.ivFinish).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.ivSearch)?.setOnClickListener {
            val all = ArrayList<Music>()
            adapter.data.forEach {
                all.add(it.toMusic())
            }
            // The list is handed over through a static setter before the search screen starts, not
            // through the Intent.
            SongListPageSearchActivity.setList(all)
            startActivity(Intent(this, SongListPageSearchActivity::class.java))
        }
        findViewById<ImageButton>(R.id.ivAdd)?.setOnClickListener {
            startActivity(Intent(this, MusicScanActivity::class.java))
        }
        MusicScanActivity.setUpDataListener(object : MusicScanActivity.UpDataListener {
            override fun onUpData() {
                loadData()
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setOnItemChildClickListener()
        adapter.setOnItemClickListener { _, _, position ->
            val music = adapter.data[position].toMusic()
            MusicBinder.getInstance().startMusic(music)
            MusicBinder.getInstance().addPlayList(0, music)
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        loadData()
    }

    private fun setOnItemChildClickListener() {
        adapter.setOnItemChildClickListener { _, view, position ->
            val music = adapter.data[position].toMusic()
            // The stored entity is kept next to its Music copy because the delete branch removes
            // the entity itself from the box store.
            val historyMusic = adapter.data[position]
            if (view.id == R.id.ivAdd) {
                MusicBinder.getInstance().addNextPlay(music)
                Toast2("已添加至播放队列", R.drawable.ic_ok)
            } else if (view.id == R.id.ivMv) {
            } else {
                // icons and titles are parallel arrays that the menu position indexes. For
                // example, position 4 is menu_delete with the fifth title, so the when branches
                // must keep the same order.
                val icons = intArrayOf(
                    R.drawable.menu_add_play_list,
                    R.drawable.menu_shoucang,
                    R.drawable.menu_share,
                    R.drawable.menu_add_song_list,
                    R.drawable.menu_delete,
                )
                val titles = arrayOf("下一首播放", "收藏", "分享", "添加歌单", "删除历史")
                object : SongListMenuDialog(this, icons, titles) {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int,
                    ) {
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
                                ShareUtil.shareMusic(this@PlayHistoryActivity, music)
                            }
                            3 -> {
                                val dialog = AddToSongListDialog(this@PlayHistoryActivity)
                                dialog.music = music
                                dialog.showDialog()
                            }
                            4 -> {
                                // Removal happens only inside the confirm callback, after the user
                                // accepts the hint dialog.
                                XpDialogUtils.showHintDialog(
                                    this@PlayHistoryActivity, "提示", "是否删除历史?"
                                ) {
                                    // With a null store the removal is skipped, but loadData still
                                    // runs and leaves the list empty because its query is null
                                    // too.
                                    App.instance.playHistoryMusicBoxStore?.remove(historyMusic)
                                    loadData()
                                }
                            }
                        }
                    }
                }.showDialog()
            }
        }
    }

    fun loadData() {
        // Clearing first stops repeated calls from duplicating rows.
        adapter.clear()
        val query = App.instance.playHistoryMusicBoxStore?.query()
            ?.orderDesc(PlayHistoryMusic_.time)?.build()
        query?.find()?.let {
            adapter.addData(it)
        }
        // Called on every load, not only after a pull, so a running refresh indicator is always
        // stopped.
        refreshLayout?.finishRefresh()
    }
}
