/*
 * Shows the play queue as draggable rows through DraggableModule. The row whose adapter position
 * equals MusicBinder's currentPlayIndex is highlighted with a Lottie animation, a shadow and white
 * singer text. On every row the animation plays or pauses according to whether the engine is
 * playing. playCallback rebinds the current row on each playback state change, which keeps the
 * highlight and animation in step once it is registered. clear removes rows one at a time,
 * starting from the end.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.service.SimplerPlayCallback
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.MusicCoverLoader

class PlayQueueAdapter :
    BaseQuickAdapter<Music, BaseViewHolder>(R.layout.items_play_queue, null),
    DraggableModule {

    /**
     * The dialog registers this callback on the shared MusicBinder while it shows. Each pause,
     * continue, start or stop rebinds only the row at the current index.
     */
    val playCallback: SimplerPlayCallback

    /**
     * Each override calls super first and then rebinds only the row at the current index.
     * notifyItemChanged then runs convert again for that row.
     */
    init {
        // 播放状态变化时刷新当前播放项
        playCallback = object : SimplerPlayCallback() {
            override fun onPause() {
                super.onPause()
                notifyItemChanged(MusicBinder.getInstance().currentPlayIndex)
            }

            override fun onContinue() {
                super.onContinue()
                notifyItemChanged(MusicBinder.getInstance().currentPlayIndex)
            }

            override fun onStart(music: Music) {
                super.onStart(music)
                notifyItemChanged(MusicBinder.getInstance().currentPlayIndex)
            }

            override fun onStop() {
                super.onStop()
                notifyItemChanged(MusicBinder.getInstance().currentPlayIndex)
            }

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val view = LayoutInflater.from(context).inflate(R.layout.include_null_view, null)
        setEmptyView(view)
    }

    override fun convert(holder: BaseViewHolder, item: Music) {
        // The position comes from the holder, so each copy of a repeated song keeps its own index.
        val position = holder.adapterPosition - headerLayoutCount
        val ivShadow = holder.getView<ImageView>(R.id.ivShadow)
        val lottieView = holder.getView<LottieAnimationView>(R.id.lottie)
        val tvSingerName = holder.getView<TextView>(R.id.tvSingerName)
        // The current index is read fresh on every bind. A row is highlighted only when its
        // position equals this value, and every other row is reset to the plain style.
        val currentPlayIndex = MusicBinder.getInstance().currentPlayIndex
        if (position == currentPlayIndex) {
            lottieView.visibility = View.VISIBLE
            ivShadow.visibility = View.VISIBLE
            tvSingerName.setTextColor(ContextCompat.getColor(context, R.color.textColor_white))
        } else {
            lottieView.visibility = View.GONE
            ivShadow.visibility = View.GONE
            tvSingerName.setTextColor(ContextCompat.getColor(context, R.color.textColor))
        }
        val musicEngine = MusicBinder.getInstance().engine
        // A null engine counts as not playing. Every row gets play or pause called, including rows
        // whose Lottie view is hidden.
        if (musicEngine != null && musicEngine.isPlaying) {
            lottieView.playAnimation()
        } else {
            lottieView.pauseAnimation()
        }
        holder.setText(R.id.tvSongName, item.songName)
        holder.setText(R.id.tvSingerName, item.singer)
        MusicCoverLoader.loadCover(context, holder.getView(R.id.ivCover), item)
    }

    fun clear() {
        try {
            // An itemCount of 0 gives -1, which returns immediately.
            var i = itemCount - 1
            if (i == -1) {
                return
            }
            // Removing from the highest index down means each removeAt leaves lower indexes
            // unchanged. Each removal is notified on its own, and any exception is logged and not
            // rethrown.
            while (i > -1) {
                removeAt(i)
                i--
            }
        } catch (e: Exception) {
            Log.e("PlayQueueAdapter", e.toString())
        }
    }
}
