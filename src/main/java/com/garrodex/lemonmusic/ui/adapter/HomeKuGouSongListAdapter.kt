/*
 * Shows song lists as cards with a title, a cover and a shortened play count. While binding, each
 * card's position decides its margin: the first two positions get a 15dp left gap, the last two
 * get a 15dp right gap and the rest get none. dp and dp2px convert density-independent sizes to
 * pixels using the application's display density.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.KuGouSongListItem
import com.garrodex.lemonmusic.utils.GlideRoundTransform

class HomeKuGouSongListAdapter :
    BaseQuickAdapter<KuGouSongListItem, BaseViewHolder>(R.layout.item_home_song_list, null) {

    private fun dp2px(dpValue: Float): Float {
        // Example: with a density of 2.0, 15dp becomes 30 pixels, and dp then truncates the result
        // to an Int.
        return dpValue * App.context.resources.displayMetrics.density
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(LayoutInflater.from(context).inflate(R.layout.include_null_view, null))
    }

    private fun dp(dp: Int): Int {
        return dp2px(dp.toFloat()).toInt()
    }

    override fun convert(holder: BaseViewHolder, item: KuGouSongListItem) {
        val p = data.lastIndexOf(item)
        //margin，保证side有效果
        val clPlaylist = holder.getView<ConstraintLayout>(R.id.clPlaylist)
        // Branches are tried in order, so with three items position 1 matches the first branch and
        // gets the left margin, not the right one.
        when (p) {
            0, 1 -> {
                // Every branch assigns fresh layout params, so a recycled view never keeps an edge
                // margin from its previous position.
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams.setMargins(dp(15), 0, 0, 0)
                clPlaylist.layoutParams = layoutParams
            }
            itemCount - 1, itemCount - 2 -> {
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams.setMargins(0, 0, dp(15), 0)
                clPlaylist.layoutParams = layoutParams
            }
            else -> {
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                clPlaylist.layoutParams = layoutParams
            }
        }

        holder.setText(R.id.tvTitle, item.intro)
        // With an empty pic the cover falls back to the default image.
        if (TextUtils.isEmpty(item.pic)) {
            val ivCover = holder.getView<ImageView>(R.id.ivCover)
            // Clearing cancels any load still pending for this recycled view, which could
            // otherwise replace the default image later.
            Glide.with(context).clear(ivCover)
            ivCover.setImageResource(R.drawable.ic_song_cover)
        } else {
        //封面
        Glide.with(context)
            .load(item.pic)
            .placeholder(R.drawable.ic_song_cover)
            .error(R.drawable.ic_song_cover)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(GlideRoundTransform(context, 10))
            .into(holder.getView<ImageView>(R.id.ivCover))
        }
        val playCount = item.playCount
        holder.setText(
            R.id.tvSub, if (playCount < 10000) {
                "${playCount}播放"
            } else {
                // Counts of 10000 and above are shown in units of 10000 using integer division, so
                // 25000 becomes 2 while 9999 is shown as it is.
                if (playCount >= 10000) {
                    "${playCount / 10000}万播放"
                } else {
                    ""
                }
            }
        )
    }
}
