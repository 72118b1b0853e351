/*
 * Shows a checkable list of songs for batch actions and applies deletions to the ObjectBox stores
 * and to the list. A caller passes songs through startCheckBoxAction, which stores them in the
 * shared companion musicList before launching. onCreate then reads that list and the songListType
 * extra, wraps each song in an adapter item, and builds the action row for that type. Each action
 * gathers the checked songs and returns early when none are checked; deletions ask for
 * confirmation, remove database records (and files, for one action) and then drop the checked rows
 * from the adapter. On destroy, the songs still listed go to the shared listener.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.LikeMusic_
import com.garrodex.lemonmusic.entity.music.LocalMusic_
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic_
import com.garrodex.lemonmusic.ui.adapter.CheckBoxAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.DialogUtils
import com.garrodex.lemonmusic.utils.ShareUtil
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import java.io.File

/**
 * Launch data and the result callback live in the companion object, so one musicList and one
 * listener are shared by every instance of this screen.
 */
class CheckBoxActivity : MusicBaseActivity() {

    private val adapter = CheckBoxAdapter()
    /**
     * Replaced in onCreate by the extra; it decides which actions are shown and which store a
     * deletion touches.
     */
    private var songListType = TYPE_LIKE
    /**
     * Null until onCreate looks it up; addAction appends views here, so initAction must run after
     * that lookup.
     */
    private var llAction: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_box)
        // A launch without the extra behaves as the liked-songs list.
        songListType = intent.getIntExtra("songListType", TYPE_LIKE)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        llAction = findViewById<LinearLayout>(R.id.llAction)
        val ivAllSelect = findViewById<TextView>(R.id.ivAllSelect)
        ivAllSelect.setOnClickListener {
            // The label flips between deselect-all and select-all to match the new state; only
            // this button changes isAllChecked.
            isAllChecked = !isAllChecked
            adapter.isAllSelect(isAllChecked)
            ivAllSelect.text = if (isAllChecked) "全不选" else "全选"
        }
        val tvFinish = findViewById<TextView>(R.id.tvFinish)
        tvFinish.setOnClickListener {
            finish()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Items hold the same Music objects as the shared musicList, assigned by reference.
        for (i in musicList) {
            val item = CheckBoxAdapter.Item()
            item.music = i
            adapter.addData(item)
        }

        // Called last so that llAction is already set when actions are added.
        initAction()
    }

    /**
     * Deletes each checked song's file from disk, then its local records by path; in play-history
     * mode it also removes the history rows matching tag and type.
     */
    private fun removeLocalMusicAndFile() {
        val selectList = ArrayList<Music>()
        for (item in adapter.data) {
            if (item.checked) {
                item.music?.also {
                    selectList.add(it)
                }
            }
        }
        if (selectList.size == 0)
            return
        DialogUtils.showDialog("是否删除所选?", this) {
            // 0 is the confirm choice
            if (it == 0) {
                val box = App.instance.localMusicBoxStore
                for (i in selectList.size - 1 downTo 0) {
                    val music = selectList[i]
                    File(music.path).delete()
                    val build = box?.query(LocalMusic_.path.equal(music.path))
                        ?.orderDesc(LocalMusic_.time)
                        ?.build()
                    build?.remove()
                    // Only this mode touches history here, so elsewhere the history keeps songs
                    // whose files are gone.
                    if (songListType == TYPE_PLAY_HISTORY)
                        App.instance.playHistoryMusicBoxStore?.query(PlayHistoryMusic_.tag.equal(music.tag)
                            .and(PlayHistoryMusic_.type.equal(music.type)))?.build()?.remove()
                }
                upDataList()
            }
        }
    }

    /**
     * Removes records but keeps files: in play-history mode only history rows go and the local
     * library is kept, otherwise only local rows with the song's path go.
     */
    private fun removeLocalMusic() {
        val selectList = ArrayList<Music>()
        for (item in adapter.data) {
            if (item.checked) {
                item.music?.also {
                    selectList.add(it)
                }
            }
        }
        if (selectList.size == 0)
            return
        DialogUtils.showDialog("是否删除所选?", this) {
            // 0 is the confirm choice
            if (it == 0) {
                val box = App.instance.localMusicBoxStore
                for (i in selectList.size - 1 downTo 0) {
                    val music = selectList[i]
                    // Query.remove() deletes every record with this path, not only the newest one,
                    // so the ordering has no effect on what is removed. History rows match on tag
                    // and type, as PlayHistoryMusic.addPlayHistory stores them.
                    val build = if (songListType == TYPE_PLAY_HISTORY)
                        App.instance.playHistoryMusicBoxStore?.query(PlayHistoryMusic_.tag.equal(music.tag)
                            .and(PlayHistoryMusic_.type.equal(music.type)))?.build()
                    else box?.query(LocalMusic_.path.equal(music.path))
                        ?.orderDesc(LocalMusic_.time)
                        ?.build()
                    build?.remove()
                }
                upDataList()
            }
        }
    }

    /**
     * Removes one like record per checked song, matched by tag and type.
     */
    private fun removeLike() {
        val selectList = ArrayList<Music>()
        for (item in adapter.data) {
            if (item.checked) {
                item.music?.also {
                    selectList.add(it)
                }
            }
        }
        if (selectList.size == 0)
            return
        Log.d("musicList.size", selectList.size.toString())
        DialogUtils.showDialog("是否删除所选?", this) {
            // 0 is the confirm choice
            if (it == 0) {
                for (i in selectList.size - 1 downTo 0) {
                    val music = selectList[i]
                    Log.d("upDataList", music.songName)
                    val box = App.instance.likeMusicBoxStore
                    val build = box?.query(
                        LikeMusic_.tag.equal(music.tag)
                            .and(LikeMusic_.type.equal(music.type))
                    )
                        ?.orderDesc(LikeMusic_.time)
                        ?.build()
                    // Results are ordered newest first, so only the newest match is removed; with
                    // likes at time 100 and 200 for the same song, the 200 row goes and the 100
                    // row stays.
                    val query = build?.find()
                    if (query != null && query.size > 0)
                        box?.remove(query[0])
                }
                upDataList()
            }
        }
    }

    /**
     * Drops every checked row from the adapter after a confirmed deletion. Walking from the end
     * keeps unvisited indexes valid: with rows 1 and 3 of 5 checked, 3 is removed first and 1
     * still points to the same item, whereas a forward pass would shift row 3 to index 2 and skip
     * it.
     */
    private fun upDataList() {
        for (i in adapter.data.size - 1 downTo 0) {
            val item = adapter.data[i]
            if (item.checked) {
                val music = item.music!!
                Log.d("upDataList", music.songName)
                adapter.data.removeAt(i)
                // Per-row notification lets the list animate each removal instead of redrawing
                // everything.
                adapter.notifyItemRemoved(i)
            }
        }
    }

    /**
     * Adds the action buttons for songListType in the order written; a type outside the listed
     * constants gets no actions.
     */
    private fun initAction() {
        when (songListType) {
            TYPE_LIKE -> {
                addAction("删除", R.drawable.ic_delete) {
                    removeLike()
                }
            }
            // Local and play-history lists share the same four actions; their deletes differ
            // inside removeLocalMusic and removeLocalMusicAndFile by checking songListType again.
            TYPE_LOCAL, TYPE_PLAY_HISTORY -> {
                addAction("添加到", R.drawable.menu_add_song_list) {
                    val selectList = ArrayList<Music>()
                    for (item in adapter.data) {
                        if (item.checked) {
                            item.music?.also {
                                selectList.add(it)
                            }
                        }
                    }
                    if (selectList.size == 0)
                        return@addAction
                    // The dialog gets a new list of the checked songs, so later changes to the
                    // checkboxes don't alter what it adds.
                    val addToSongListDialog = AddToSongListDialog(this)
                    addToSongListDialog.musicList = selectList
                    addToSongListDialog.showDialog()
                }
                addAction("分享", R.drawable.menu_share) {
                    val selectList = ArrayList<Music>()
                    for (item in adapter.data) {
                        if (item.checked) {
                            item.music?.also {
                                selectList.add(it)
                            }
                        }
                    }
                    if (selectList.size == 0)
                        return@addAction
                    ShareUtil.shareMusics(this, selectList)
                }
                addAction("删除", R.drawable.ic_delete) {
                    removeLocalMusic()
                }
                addAction("删除文件", R.drawable.ic_delete) {
                    removeLocalMusicAndFile()
                }
            }
            // Song lists only offer adding to another list, with no delete or share.
            TYPE_SONG_LIST -> {
                addAction("添加到", R.drawable.menu_add_song_list) {
                    val selectList = ArrayList<Music>()
                    for (item in adapter.data) {
                        if (item.checked) {
                            item.music?.also {
                                selectList.add(it)
                            }
                        }
                    }
                    if (selectList.size == 0)
                        return@addAction
                    val addToSongListDialog = AddToSongListDialog(this)
                    addToSongListDialog.musicList = selectList
                    addToSongListDialog.showDialog()
                }
            }
            TYPE_CUSTOM_SONG_LIST -> {
                addAction("添加到", R.drawable.menu_add_song_list) {
                    val selectList = ArrayList<Music>()
                    for (item in adapter.data) {
                        if (item.checked) {
                            item.music?.also {
                                selectList.add(it)
                            }
                        }
                    }
                    if (selectList.size == 0)
                        return@addAction
                    val addToSongListDialog = AddToSongListDialog(this)
                    addToSongListDialog.musicList = selectList
                    addToSongListDialog.showDialog()
                }
            }
        }
    }

    /**
     * Reports the songs still in the adapter, so a caller sees which ones were deleted here;
     * nothing is sent when listener is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        val musics = ArrayList<Music>()
        for (item in adapter.data) {
            item.music?.also {
                musics.add(it)
            }
        }
        listener?.onNewList(musics)
    }

    companion object {
        const val TYPE_LIKE = 0
        const val TYPE_LOCAL = 1
        const val TYPE_SONG_LIST = 2
        const val TYPE_CUSTOM_SONG_LIST = 3
        const val TYPE_PLAY_HISTORY = 4
        /**
         * Must be set before the activity is created, because onCreate reads it and never the
         * intent.
         */
        var musicList: ArrayList<Music> = ArrayList()
        /**
         * Not set by startCheckBoxAction; a caller assigns it before launching to receive the
         * remaining songs.
         */
        var listener: CheckBoxActionListener? = null

        /**
         * Stores the list in the companion rather than the intent, and passes only the type as an
         * extra.
         */
        fun startCheckBoxAction(context: Context, songListType: Int, musicList: ArrayList<Music>) {
            Companion.musicList = musicList
            val intent = Intent(context, CheckBoxActivity::class.java)
            intent.putExtra("songListType", songListType)
            context.startActivity(intent)
        }
    }

    /**
     * Starts false on each new screen, matching an adapter with nothing selected.
     */
    private var isAllChecked = false

    /**
     * Inflates one action view, shows the name and icon, and appends it to llAction.
     */
    fun addAction(actionName: String, resId: Int, l: View.OnClickListener): View {
        // With a null parent the layout's root layout attributes are dropped, and addView gives it
        // the container's default layout params.
        val inflate = LayoutInflater.from(this).inflate(R.layout.include_check_box_action, null)
        llAction?.addView(inflate)
        inflate.findViewById<TextView>(R.id.tvActionName).text = actionName
        inflate.findViewById<ImageButton>(R.id.ivIcon).setImageResource(resId)
        inflate.setOnClickListener {
            l.onClick(it)
        }
        // ImageButton is clickable and handles its own touches, so without this listener a tap on
        // the icon would not reach the row's listener.
        inflate.findViewById<ImageButton>(R.id.ivIcon).setOnClickListener {
            l.onClick(it)
        }
        inflate.findViewById<TextView>(R.id.tvActionName).setOnClickListener {
            l.onClick(it)
        }
        // The view is returned so a caller can adjust it; initAction does not use it.
        return inflate
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Receives the remaining songs from onDestroy.
     */
    interface CheckBoxActionListener {
        fun onNewList(musicList: ArrayList<Music>)
    }
}
