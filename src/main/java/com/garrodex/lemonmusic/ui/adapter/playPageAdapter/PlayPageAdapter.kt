/*
 * Binds one player page per Music in the list and keeps the page at MusicBinder.currentPlayIndex
 * in step with playback. The callback registered with the binder in init pushes cover, lyric,
 * position, duration and like changes into currentHolder(), which is null when that page is not
 * laid out, so those updates are skipped until convert binds it again. duration and isSeeking are
 * shared by all pages and read in showTimes. removeCallback undoes the registration made in init.
 */
package com.garrodex.lemonmusic.ui.adapter.playPageAdapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.api.DownloadAipManage
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.help.CoverLoadHelp
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.service.MusicPlayerEngine
import com.garrodex.lemonmusic.service.SimplerPlayCallback
import com.garrodex.lemonmusic.ui.activity.comment.SongCommentActivity
import com.garrodex.lemonmusic.ui.dialog.PlayQueueDialog
import com.garrodex.lemonmusic.ui.dialog.playPageMenuDialog.PlayerPageMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil
import com.garrodex.lemonmusic.widget.CustomLinearLayoutManager
import com.garrodex.lemonmusic.widget.LrcView
import java.io.File

/**
 * The player pages, one per queue entry. The page of MusicBinder.currentPlayIndex follows the
 * binder: cover, blurred background, lyrics, seek bar, times and like state. Cover, lyric line
 * and title taps, download, share, comments and the queue are handled here; the other registered
 * child clicks (like) go on to the activity's listener.
 */
class PlayPageAdapter : BaseQuickAdapter<Music, BaseViewHolder>(R.layout.item_play_page) {

    interface OnPlayItemChildClickListener {
        fun onPlayItemClick(view: View, position: Int)
    }

    interface OnLyricViewShowListener {
        fun onShow()
        fun onHide()
    }

    /**
     * Only the current page honours it; convert keeps the lyric layout gone on every other page.
     */
    var isShowLyricView = false
        private set
    private var playItemChildClickListener: OnPlayItemChildClickListener? = null
    private var lyricViewShowListener: OnLyricViewShowListener? = null
    private var playQueueDialog: PlayQueueDialog? = null
    /**
     * True while the user drags any page's seek bar; showTimes then leaves the progress alone so
     * playback ticks do not pull the thumb back.
     */
    private var isSeeking = false
    /**
     * Length of the current song in seconds, the seek bar max; 0 means unknown, and convert then
     * asks the engine for it.
     */
    private var duration = 0

    /**
     * Read on each use, so the adapter never keeps its own reference to the binder.
     */
    private val binder get() = MusicBinder.getInstance()

    private val callback = object : SimplerPlayCallback() {
        override fun onWaiting(music: Music) {
            // Clears the old song's length so the page shows zero until onDuration or convert
            // supplies the new one.
            duration = 0
            currentHolder()?.let { showTimes(it, 0) }
        }

        override fun onStart(music: Music) {
            // A local file has no cover or lyrics of its own: they are matched by name.
            if (music.type == Music.MusicType.SD_CARD &&
                !File(Config.imageCacheDir, "${music.singer}-${music.songName}.jpg").exists()
            ) binder.matchingCover(music)
        }

        override fun onGetCoverFinish(bitmap: Bitmap) {
            val holder = currentHolder() ?: return
            holder.getView<ImageView>(R.id.ivCover).setImageBitmap(bitmap)
            // When no blurred bitmap is ready, the background keeps what it showed before.
            binder.blurBitmap?.let { holder.getView<ImageView>(R.id.ivBg).setImageBitmap(it) }
        }

        override fun onLyricFinish(lyric: String) {
            val holder = currentHolder() ?: return
            holder.getView<LrcView>(R.id.lrcView).loadLrc(lyric)
            // Redraws the times at the seek bar's current progress so the line under the title
            // matches the newly loaded lyrics at once.
            showTimes(holder, holder.getView<SeekBar>(R.id.seekBar).progress)
        }

        override fun onCurrentPosition(position: Int) {
            currentHolder()?.let { showTimes(it, position) }
        }

        override fun onDuration(duration: Int?) {
            // A null length becomes 0, which lets convert fetch it from the engine later.
            this@PlayPageAdapter.duration = duration ?: 0
            currentHolder()?.let { showTimes(it, 0) }
        }

        override fun onIsLike(isLike: Boolean) {
            currentHolder()?.let { showLike(it, isLike) }
        }
    }

    init {
        binder.addCallback(callback)
    }

    fun removeCallback() {
        binder.removeCallback(callback)
    }

    fun setOnPlayItemChildClickListener(listener: OnPlayItemChildClickListener) {
        playItemChildClickListener = listener
    }

    fun setOnLyricViewShowListener(listener: OnLyricViewShowListener) {
        lyricViewShowListener = listener
    }

    /** Shows or hides the lyric view of the current page; paging is locked while it shows. */
    fun setCurrentIsShowLyricView(show: Boolean) {
        isShowLyricView = show
        // With no bound holder only the flag changes; convert applies it when the page is bound.
        currentHolder()?.setGone(R.id.lyricConstraintLayout, !show)
        (recyclerViewOrNull?.layoutManager as? CustomLinearLayoutManager)?.setScrollEnabled(!show)
        if (show) lyricViewShowListener?.onShow() else lyricViewShowListener?.onHide()
    }

    /** Keeps the queue dialog, once opened, on the page's song. */
    fun dialogScrollToPosition(position: Int) {
        playQueueDialog?.scrollToPosition(position)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val lyricView = viewHolder.getView<View>(R.id.lyricConstraintLayout)
        lyricView.findViewById<View>(R.id.ivLike).setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            // -1 is RecyclerView.NO_POSITION, a holder that is being removed, so the like click is
            // dropped.
            if (position != -1) playItemChildClickListener?.onPlayItemClick(it, position)
        }
        viewHolder.getView<View>(R.id.lrcView).setOnClickListener { setCurrentIsShowLyricView(false) }
        viewHolder.getView<View>(R.id.ivComment).setOnClickListener {
            context.startActivity(Intent(context, SongCommentActivity::class.java))
        }
        viewHolder.getView<View>(R.id.ivPlayList).setOnClickListener { showQueue() }
        viewHolder.getView<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags redraw the times here; progress set in code already comes through
                // showTimes.
                if (fromUser) showTimes(viewHolder, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // Seeks only when this page is the playing song, turning the bar's seconds into
                // milliseconds: progress 95 seeks to 95000.
                if (viewHolder.bindingAdapterPosition == binder.currentPlayIndex) {
                    binder.engine?.setSeek(seekBar.progress * 1000L)
                }
            }
        })
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        // A position that no longer fits the list is ignored.
        val music = data.getOrNull(position) ?: return
        when (v.id) {
            R.id.ivCover, R.id.mtvLyric -> setCurrentIsShowLyricView(true)
            R.id.mtvSongName, R.id.mtvSinger -> showSongInfo(music, position)
            R.id.ivDownload -> DownloadAipManage.download(context, music)
            R.id.ivShare -> ShareUtil.shareMusic(context, music)
        }
        // super still reports the click to the item child click listener, so the activity also
        // sees the ids handled above.
        super.setOnItemChildClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: Music) {
        holder.setText(R.id.mtvSongName, item.songName)
        holder.setText(R.id.mtvSinger, item.singer)
        holder.setText(R.id.mtvSongName2, item.songName)
        holder.setText(R.id.mtvSinger2, item.singer)
        val isCurrent = holder.bindingAdapterPosition == binder.currentPlayIndex
        holder.setGone(R.id.lyricConstraintLayout, !(isCurrent && isShowLyricView))
        showLike(holder, binder.musicIsLike(item))
        val cover = binder.coverBitmap
        // The binder's decoded cover is reused only when it belongs to this very item; every other
        // case loads the cover and background for the item itself.
        if (isCurrent && cover != null && item == binder.music) {
            holder.getView<ImageView>(R.id.ivCover).setImageBitmap(cover)
            holder.getView<ImageView>(R.id.ivBg).setImageBitmap(binder.blurBitmap)
        } else {
            MusicCoverLoader.loadCover(context, holder.getView(R.id.ivCover), item)
            (context as? Activity)?.let { CoverLoadHelp.loadBg(it, holder.getView(R.id.ivBg), item, 10) }
        }
        val lrcView = holder.getView<LrcView>(R.id.lrcView)
        // Pages other than the current one get empty lyrics, so they show no lines.
        lrcView.loadLrc(if (isCurrent) item.lyricText else "")
        // Engine values are divided by 1000 into the whole seconds showTimes expects: 83500
        // becomes 83.
        val position = if (isCurrent) (binder.engine?.getCurrentPosition() ?: 0) / 1000 else 0
        if (isCurrent && duration == 0) duration = ((binder.engine?.getDuration() ?: 0L) / 1000).toInt()
        showTimes(holder, position)
    }

    private fun currentHolder(): BaseViewHolder? =
        recyclerViewOrNull?.findViewHolderForAdapterPosition(binder.currentPlayIndex) as? BaseViewHolder

    /** Seek bar, both times, the lyric line of the position (seconds) and the line under the title. */
    private fun showTimes(holder: BaseViewHolder, position: Int) {
        val isCurrent = holder.bindingAdapterPosition == binder.currentPlayIndex
        // A page that is not playing shows a zero length and an empty bar.
        val total = if (isCurrent) duration else 0
        val seekBar = holder.getView<SeekBar>(R.id.seekBar)
        seekBar.max = total
        if (!isSeeking) seekBar.progress = position
        holder.setText(R.id.tvCurrentTime, MusicPlayerEngine.secToTime(position))
        holder.setText(R.id.tvDuration, MusicPlayerEngine.secToTime(total))
        val lrcView = holder.getView<LrcView>(R.id.lrcView)
        // The lyric view takes milliseconds, so the seconds are scaled back up before its current
        // line is read.
        lrcView.updateTime(position * 1000L)
        holder.getView<TextView>(R.id.mtvLyric).text = lrcView.currentLine
    }

    private fun showLike(holder: BaseViewHolder, isLike: Boolean) {
        val icon = if (isLike) R.drawable.play_page_like_on else R.drawable.play_page_like
        holder.setImageResource(R.id.ivLike, icon)
        // Sets the like icon found from the page root and the one inside the lyric layout, so both
        // show the same state.
        holder.getView<View>(R.id.lyricConstraintLayout).findViewById<ImageView>(R.id.ivLike).setImageResource(icon)
    }

    private fun showQueue() {
        // The dialog is built once with the queue of that moment and reused on later taps.
        val dialog = playQueueDialog ?: PlayQueueDialog(context, binder.currentPlayQueue).also {
            it.setPositionChangeLister(object : PlayQueueDialog.PositionChangeLister {
                override fun onPositionChange(data: ArrayList<*>, fromPosition: Int, toPosition: Int) {
                    // After the dialog reorders or removes entries, the pages reload from the
                    // binder's queue so positions match the queue again.
                    setList(binder.currentPlayQueue)
                }

                override fun onRemove(position: Int) {
                    setList(binder.currentPlayQueue)
                }

                override fun onAllPositionChange(musicList: ArrayList<Music>) {
                    setList(musicList)
                }
            })
            playQueueDialog = it
        }
        dialog.showDialog()
    }

    /** Singer, album and length of the song, in the player-page menu (a tap closes it). */
    private fun showSongInfo(music: Music, position: Int) {
        // The playing song uses the length the adapter holds; other songs use music.duration
        // divided by 1000, so 215000 gives 215 seconds.
        val seconds = if (position == binder.currentPlayIndex && duration > 0) duration else music.duration / 1000
        PlayerPageMenuDialog(
            context,
            intArrayOf(R.drawable.menu_info, R.drawable.menu_info, R.drawable.ic_time2),
            arrayOf("歌手：${music.singer}", "专辑：${music.album}", "时长：${MusicPlayerEngine.secToTime(seconds)}")
        ).showDialog()
    }
}
