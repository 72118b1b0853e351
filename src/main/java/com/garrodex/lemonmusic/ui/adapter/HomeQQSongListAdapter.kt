/*
 * Binds QQSongListItem entries into playlist cards. On each bind the card's ConstraintLayout gets
 * new layout params whose margins depend on the item's index in data, the title is set, the cover
 * is either loaded through Glide with a rounded transform or reset to the default drawable, and
 * the play count is formatted. When the adapter attaches to a RecyclerView it installs an
 * empty-state view, which BaseQuickAdapter shows while data is empty.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.QQSongListItem
import com.garrodex.lemonmusic.utils.GlideRoundTransform

class HomeQQSongListAdapter :
    BaseQuickAdapter<QQSongListItem, BaseViewHolder>(R.layout.item_home_song_list, null) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Inflated with a null parent and handed to setEmptyView, so the layout exists only as the
        // adapter's empty view.
        val view = LayoutInflater.from(context).inflate(R.layout.include_null_view, null)
        setEmptyView(view)
    }

    // dp转为像素函数
    private fun dp2px(dp: Float): Float {
        // Scales by the screen density: at density 2.0, 15dp becomes 30f pixels.
        return dp * App.context.resources.displayMetrics.density
    }

    // 通过dp转换为的像素值，dp2pxInt，得到int类型
    private fun dp(dp: Int): Int {
        // toInt truncates the pixel value: 15dp at density 1.5 gives 22.5, which becomes 22.
        return dp2px(dp.toFloat()).toInt()
    }

    override fun convert(holder: BaseViewHolder, item: QQSongListItem) {
        // lastIndexOf compares by equals and returns the last position of an equal item in data;
        // the margin rules below depend on this index.
        val index = data.lastIndexOf(item)
        val clPlaylist = holder.getView<ConstraintLayout>(R.id.clPlaylist)
        //前两项左边距，最后两项右边距
        if (index == 0 || index == 1) {
            val layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            layoutParams.setMargins(dp(15), 0, 0, 0)
            clPlaylist.layoutParams = layoutParams
        } else if (index == itemCount - 1 || index == itemCount - 2) {
            val layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            layoutParams.setMargins(0, 0, dp(15), 0)
            clPlaylist.layoutParams = layoutParams
        } else {
            // New params with zero margins are set even here, so a recycled holder does not keep
            // the margin from its previous position.
            val layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            layoutParams.setMargins(0, 0, 0, 0)
            clPlaylist.layoutParams = layoutParams
        }
        holder.setText(R.id.tvTitle, item.dissname)
        // When there is no image URL, the default cover is shown for this holder.
        if (TextUtils.isEmpty(item.imgurl)) {
            // Clearing cancels any Glide request still pending for this ImageView, so a late load
            // for an earlier item cannot replace the default cover.
            Glide.with(context).clear(holder.getView<android.view.View>(R.id.ivCover))
            holder.setImageResource(R.id.ivCover, R.drawable.ic_song_cover)
        } else {
            // The placeholder shows while loading and the error drawable shows on failure, so the
            // cover slot always has an image. DiskCacheStrategy.ALL caches both the source data
            // and the transformed result.
            Glide.with(context)
                .load(item.imgurl)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(GlideRoundTransform(context, 10))
                .into(holder.getView(R.id.ivCover))
        }
        val listennum = item.listennum

        // Counts under 10000 are shown in full, for example "9876播放". Larger counts use integer
        // division: 25678 becomes "2万播放".
        holder.setText(
            R.id.tvSub,
            if (listennum < 10000) {
                listennum.toString() + "播放"
            } else if (listennum >= 10000) {
                "${listennum / 10000}万播放"
            } else {
                ""
            }
        )
    }
}
