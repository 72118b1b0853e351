/*
 * Binds KuWoSongListItem entries into grid cards for a playlist square. Each bind gives the card
 * full-width layout params, with a 100dp bottom margin reserved for the last two indexes. It sets
 * the title and a play count shortened to 万, then either loads the cover through Glide with a
 * rounded transform or clears it to the default drawable.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem
import com.garrodex.lemonmusic.utils.GlideRoundTransform

class SongListSquareAdapter : BaseQuickAdapter<KuWoSongListItem, BaseViewHolder>(R.layout.item_song_list_square, null) {

    /**
     * dp转为像素函数
     */
    private fun dp2px(dp: Float): Float {
        // Multiplies by the screen density: 100dp at density 3.0 is 300f pixels.
        return dp * App.context.resources.displayMetrics.density
    }

    /**
     * 通过dp转换为的像素值，dp2pxInt，得到int类型
     */
    private fun dp(dp: Int): Int {
        // Truncates to Int: 100dp at density 2.625 gives 262.5, which becomes 262.
        return dp2px(dp.toFloat()).toInt()
    }

    override fun convert(holder: BaseViewHolder, item: KuWoSongListItem) {
        // The last position of an equal item in data, used to pick the margin branch.
        val index = data.lastIndexOf(item)
        var layoutParams: ConstraintLayout.LayoutParams
        val clPlaylist = holder.getView<ConstraintLayout>(R.id.clPlaylist)
        //最后两项底部留出边距
        when (index) {
            0, 1 -> {
                // Fresh params are set in every branch, so a recycled card never keeps the 100dp
                // margin from a previous position.
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                clPlaylist.layoutParams = layoutParams
            }
            itemCount - 1, itemCount - 2 -> {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, dp(100))
                clPlaylist.layoutParams = layoutParams
            }
            else -> {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                clPlaylist.layoutParams = layoutParams
            }
        }
        holder.setText(R.id.tvTitle, item.title)
        val listencnt = item.listencnt.toInt()
        // Counts of 10000 or more are shown in 万, truncated: 123456 becomes "12万播放".
        holder.setText(
            R.id.tvSub,
            if (listencnt < 10000) "${listencnt}播放" else "${listencnt / 10000}万播放"
        )
        // When there is no image, the default cover is shown for this holder.
        if (TextUtils.isEmpty(item.img)) {
            // Cancels any pending Glide load for this view before the default cover is set. The
            // return skips the network load.
            Glide.with(context).clear(holder.getView<android.widget.ImageView>(R.id.ivCover))
            holder.setImageResource(R.id.ivCover, R.drawable.ic_song_cover)
            return
        }
        // With no placeholder set, only a failed load falls back to the default cover.
        Glide.with(context)
            .load(item.img)
            .error(R.drawable.ic_song_cover)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(GlideRoundTransform(context, 10))
            .into(holder.getView(R.id.ivCover))
    }
}
