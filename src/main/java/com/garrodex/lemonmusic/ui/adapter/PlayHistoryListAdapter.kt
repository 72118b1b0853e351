/*
 * Binds PlayHistoryMusic rows with song name and singer, adds extra bottom padding to the last
 * row, and shows an MV button only when videoId is non-empty. Taps on ivAdd and ivMenu are
 * registered as child clicks in init. The MV button reports its own tap as a child click, using
 * the position found at bind time.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic

class PlayHistoryListAdapter() :
    BaseQuickAdapter<PlayHistoryMusic, BaseViewHolder>(R.layout.items_song_list, null) {
    init {
        // Registers these ids so BaseQuickAdapter attaches its child-click handling to them in
        // each holder.
        addChildClickViewIds(
            R.id.ivAdd,
            R.id.ivMenu
        )
    }

    private var onItemChildClickListener: OnItemChildClickListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val view = LayoutInflater.from(context).inflate(R.layout.include_null_view, null)
        setEmptyView(view)
    }

    override fun convert(holder: BaseViewHolder, item: PlayHistoryMusic) {
        // The last position in data of an item equal to this one. It drives the padding check and
        // the MV click.
        val position = data.lastIndexOf(item)
        holder.getView<TextView>(R.id.tvSongName).text = item.songName
        holder.getView<TextView>(R.id.tvSinger).text = item.singer
        val llMain = holder.getView<LinearLayout>(R.id.root)
        // Only the last row gets 200px of bottom padding, leaving room at the end of the list.
        // Other rows reset to 0 because holders are reused.
        if (position == data.size - 1) {
            llMain.setPadding(0, 0, 0, 200)
        } else {
            llMain.setPadding(0, 0, 0, 0)
        }
        val ivMv = holder.getView<ImageButton>(R.id.ivMv)
        ivMv.visibility = if (TextUtils.isEmpty(item.videoId)) View.GONE else View.VISIBLE
        // Forwards the tap as a child click on ivMv, with the position captured in this bind.
        ivMv.setOnClickListener { setOnItemChildClick(ivMv, position) }
    }

    interface OnItemChildClickListener {
        fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        )
    }

    fun clear() {
        // Clears data directly with no notify call, so the list view must be refreshed by the
        // caller.
        data.clear()
    }
}
