/*
 * Lists user song lists, with a special liked-songs entry that uses a fixed title and a bundled
 * cover instead of the item's own data. Each row's menu button reports its Item to a listener
 * registered through setOnChildClickListener, and ivMenuIsShow decides whether that button appears
 * at all.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.CustomSongList

class CustomSongListAdapter :
    BaseQuickAdapter<CustomSongListAdapter.Item, BaseViewHolder>(R.layout.item_custom_song_list, null) {

    private var onChildClickListener: OnChildClickListener? = null
    /**
     * Read on every bind, so after changing it, rows already on screen keep their old menu
     * visibility until they are rebound.
     */
    var ivMenuIsShow = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(LayoutInflater.from(context).inflate(R.layout.include_null_view, null))
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val glide: RequestBuilder<*>
        // Liked entries ignore customSongList entirely, so it may stay null for them.
        if (item.isLike) {
            holder.setText(R.id.tvSongListName, "我喜欢")
            glide = Glide.with(context)
                .load(R.drawable.like_music_cover)
                .error(R.drawable.like_music_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        } else {
            val customSongList = item.customSongList
            holder.setText(R.id.tvSongListName, customSongList?.title)
            // A null or failing cover URL falls back to the generic song cover.
            glide = Glide.with(context)
                .load(customSongList?.cover)
                .error(R.drawable.ic_song_cover2)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        glide.into(holder.getView<ImageView>(R.id.ivCover))

        holder.getView<ImageButton>(R.id.ivMenu).setOnClickListener {
            // Does nothing when no listener has been set.
            onChildClickListener?.onMenuClick(item)
        }
        holder.setGone(R.id.ivMenu, !ivMenuIsShow)
    }

    fun setOnChildClickListener(onChildClickListener: OnChildClickListener) {
        this.onChildClickListener = onChildClickListener
    }

    interface OnChildClickListener {
        fun onMenuClick(songListItem: Item)
    }

    class Item {

        var customSongList: CustomSongList? = null
        var isLike = false

    }
}
