/*
 * Binds Music rows for a song list. Name and singer colors depend on isUsable, the last row gets
 * extra bottom padding, and the MV icon shows only when videoId is non-empty. Taps on ivAdd and
 * ivMenu are registered as child clicks. This adapter sets no empty view.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music

class SongListAdapter :
    BaseQuickAdapter<Music, BaseViewHolder>(R.layout.items_song_list, null) {

    init {
        addChildClickViewIds(
            R.id.ivAdd,
            R.id.ivMenu
        )
    }

    override fun convert(holder: BaseViewHolder, item: Music) {
        // The last position in data of an equal item, used only for the last-row padding check.
        val position = data.lastIndexOf(item)
        val tvSongName = holder.getView<TextView>(R.id.tvSongName)
        tvSongName.text = item.songName
        val tvSinger = holder.getView<TextView>(R.id.tvSinger)
        tvSinger.text = item.singer
        // A usable song shows a white name and the normal singer color. An unusable one shows both
        // texts in the disabled color. Both branches set colors, so recycled holders never keep
        // the previous item's style.
        if (item.isUsable) {
            tvSongName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColor_white
                )
            )
            tvSinger.setTextColor(ContextCompat.getColor(context, R.color.textColor))
        } else {
            tvSongName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorDisabled
                )
            )
            tvSinger.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorDisabled
                )
            )
        }
        val llMain = holder.getView<LinearLayout>(R.id.root)
        // Only the last row gets 200px of bottom padding; any other row resets to 0 so a reused
        // holder loses it.
        if (position == data.size - 1) {
            llMain.setPadding(0, 0, 0, 200)
        } else {
            llMain.setPadding(0, 0, 0, 0)
        }
        val ivMv = holder.getView<ImageButton>(R.id.ivMv)
        // The MV icon has no click handler here; it only reflects whether a videoId exists.
        ivMv.visibility = if (TextUtils.isEmpty(item.videoId)) View.GONE else View.VISIBLE
    }

    fun clear() {
        // Clears data without notifying, so the caller must refresh the list.
        data.clear()
    }
}
