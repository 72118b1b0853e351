/*
 * Shows daily recommended songs with name, singer and a rounded cover, and reveals the MV button
 * only for songs that have a video id. clear empties the adapter one row at a time through
 * removeAt.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.GlideRoundTransform

class HomeEverydayAdapter(val mContext: Context) :
    BaseQuickAdapter<Music, BaseViewHolder>(R.layout.items_home_everyday, null) {

    companion object {
        private const val TAG = "HomeEverydayAdapter"
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(LayoutInflater.from(context).inflate(R.layout.include_null_view, null))
    }

    override fun convert(holder: BaseViewHolder, item: Music) {
        holder.setText(R.id.tvSongName, item.songName)
        holder.setText(R.id.tvSingerName, item.singer)
        //封面
        Glide.with(context)
            .load(item.coverUrl)
            .placeholder(R.drawable.ic_song_cover)
            .error(R.drawable.ic_song_cover)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(GlideRoundTransform(context, 10))
            .into(holder.getView<ImageView>(R.id.ivCover))

        //MV播放按钮
        holder.getView<ImageButton>(R.id.ivMv).visibility =
            if (TextUtils.isEmpty(item.videoId)) View.GONE else View.VISIBLE
    }

    fun clear() {
        try {
            // An empty adapter returns at once without touching the list.
            if (itemCount == 0) {
                return
            }
            // Removing from the last index down keeps the remaining indices valid, because going
            // upward would shift items under the loop and skip every second one.
            for (i in itemCount - 1 downTo 0) {
                removeAt(i)
            }
        } catch (e: Exception) {
            // Any failure stops the loop and is logged under TAG, which may leave some rows in
            // place.
            Log.e(TAG, e.toString())
        }
    }

}
