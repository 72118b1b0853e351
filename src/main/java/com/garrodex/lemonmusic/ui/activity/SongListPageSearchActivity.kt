/*
 * Filters a shared in-memory track list by singer or song name as the user types, and lists the
 * matches so the user can play, queue, like, share or add a track to a song list. The list lives
 * in the companion and is set through setList, so it must be filled before a search has anything
 * to find. Each search clears the adapter and scans on a background thread, posting each match to
 * the UI thread. A generation counter drops matches from any search a newer one has replaced. Row
 * taps go to MusicBinder and open PlayerActivity, while row buttons and a menu dialog go to
 * MusicBinder, ShareUtil or AddToSongListDialog.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.adapter.SongListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil

import java.util.Locale

class SongListPageSearchActivity : MusicBaseActivity() {
    /**
     * Single source of the visible rows: the click handlers and playAll read tracks back from
     * adapter.data by position, so positions always refer to the current search results.
     */
    val adapter: SongListAdapter = SongListAdapter()
    var etSearch: EditText? = null
    /**
     * Bumped on the UI thread by each search and captured by its posted additions. For example,
     * typing "ab" then "abc" gives generations 1 and 2, so any add still pending from search 1
     * sees 2 != 1 and is skipped.
     */
    private var searchGeneration = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_list_page_search)
        showBottomPlayBar()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Shown whenever the adapter has no rows: right after a search clears it, before the first
        // match arrives, or when nothing matches.
        adapter.setEmptyView(LayoutInflater.from(this)
            .inflate(R.layout.include_null_search_view, null, false))
        setOnItemChildClickListener()
        // Starts the tapped track, inserts it at index 0 of the play list, then opens the player.
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val music = adapter.data[position] as Music
            MusicBinder.getInstance().startMusic(music)
            MusicBinder.getInstance().addPlayList(0, music)
            startActivity(Intent(this@SongListPageSearchActivity,
                PlayerActivity::class.java))
        })
        etSearch = findViewById(R.id.et_search)
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every non-empty edit starts a new search thread. Clearing the field triggers
            // nothing, so the previous results stay on screen.
            override fun afterTextChanged(s: Editable?) {
                Log.d("SongListPageSearch", s.toString())
                if (!TextUtils.isEmpty(s.toString())) {
                    search(s.toString())
                }
            }
        })

        // On key-up of Enter or Search, reruns the search with the current text even when it is
        // empty. An empty or all-blank keyword trims to "", which every name contains, so the
        // whole list is shown. Returning false lets the key event continue to default handling.
        etSearch?.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.action == KeyEvent.ACTION_UP) {//修改回车键功能
                // 搜索
                search(etSearch?.text.toString())

                //隐藏软键盘
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etSearch?.applicationWindowToken, 0)

            }
            false
        }

        val tv_qx: TextView? = findViewById(R.id.tv_qx)
        tv_qx?.setOnClickListener { finish() }
    }



    override fun onStart() {
        super.onStart()
        //弹出软键盘
        Handler(mainLooper).postDelayed(Runnable {
            //自动显示软键盘
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Requested after a 500 ms delay on the main looper, on every start, including a
            // return from PlayerActivity.
            imm.showSoftInput(etSearch, 0)
        }, 500)

    }

    /**
     * Singer is tested first, and songName only when the singer misses, so each track is added at
     * most once. For example, keyword " Ad " trims and lowercases to "ad", which matches singer
     * "Adele".
     */
    private fun search(keyword: String) {
        adapter.clear()
        val generation = ++searchGeneration
        Log.d("11search", "list.SIZE" + list.size)

        // The worker only reads the list. Every adapter change goes through runOnUiThread, and
        // those posts run in scan order, so matches appear in list order.
        Thread {
            for (e in list) {
                val lowerCase = e.singer.lowercase(Locale.ROOT)
                if (lowerCase.contains(keyword.trim().lowercase(Locale.ROOT))) {
                    runOnUiThread {
                        if (generation == searchGeneration) adapter.addData(e)
                    }
                } else {
                    val lowerCase2 = e.songName.lowercase(Locale.ROOT)
                    if (lowerCase2.contains(keyword.trim().lowercase(Locale.ROOT))) {
                        runOnUiThread {
                            if (generation == searchGeneration) adapter.addData(e)
                        }
                    }
                }
            }

        }.start()

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Starts the first visible row and inserts every visible row at index 0 of the play list.
     */
    private fun playAll() {
        val music = adapter.data[0] as Music
        MusicBinder.getInstance().startMusic(music)
        MusicBinder.getInstance().addPlayList(0, adapter.data)
        startActivity(Intent(this, PlayerActivity::class.java))
    }

    /**
     * The ivAdd button queues the track to play next, ivMv does nothing, and any other child view
     * opens the four-entry menu dialog.
     */
    private fun setOnItemChildClickListener() {
        adapter.setOnItemChildClickListener { _, view, position ->
            val music = adapter.data[position] as Music
            if (view.id == R.id.ivAdd) {
                MusicBinder.getInstance().addNextPlay(music)
                Toast2("已添加至播放队列", R.drawable.ic_ok)
            } else if (view.id == R.id.ivMv) {
                //mv

            } else {
                //dialog
                val iconArray = intArrayOf(
                    R.drawable.menu_add_play_list,
                    R.drawable.menu_shoucang,
                    R.drawable.menu_share,
                    R.drawable.menu_add_song_list
                )

                // Order must match iconArray and the positions handled in the when block below.
                val textArray = arrayOf("下一首播放", "收藏", "分享", "添加歌单")
                val dialog = object : SongListMenuDialog(this, iconArray, textArray) {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        super.onItemClick(adapter, view, position)
                        when (position) {
                            0 -> {
                                //下一首播放
                                MusicBinder.getInstance().addNextPlay(music)
                                Toast2("已添加至播放队列", R.drawable.ic_ok)
                            }
                            1 -> {
                                //收藏
                                music?.let {
                                    MusicBinder.getInstance().like(music)
                                }
                                Toast2("已添加收藏", R.drawable.ic_ok)
                            }
                            2 -> {
                                //分享
                                ShareUtil.shareMusic(this@SongListPageSearchActivity, music)
                            }
                            3 -> {
                                //添加歌单
                                val addToSongListDialog = AddToSongListDialog(this@SongListPageSearchActivity)
                                // The track is assigned before showDialog so the dialog knows
                                // which track to add.
                                addToSongListDialog.music = music
                                addToSongListDialog.showDialog()
                            }
                        }
                    }
                }
                dialog.showDialog()
            }
        }
    }

    companion object {
        /**
         * Holds the reference passed to setList, with no copy made, and is shared by every
         * instance of this activity. A search thread iterates whatever list is current when it
         * runs.
         */
        private var list = ArrayList<Music>()

        @JvmStatic
        fun setList(list: ArrayList<Music>) {
            Companion.list = list
        }
    }
}
