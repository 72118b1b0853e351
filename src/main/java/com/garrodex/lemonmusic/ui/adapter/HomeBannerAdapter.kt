/*
 * Binds banner entries to the carousel's pages, where each page shows a cover image, an optional
 * icon, a title, an action label and an ad marker driven by the BannerData fields. onCreateHolder
 * inflates the page layout and the holder looks up its views once, so onBindView only assigns
 * content.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.data.BannerData
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter : BannerAdapter<BannerData, HomeBannerAdapter.BannerViewHolder> {
    constructor(datas: List<BannerData>) : super(datas) {}

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerData, position: Int, size: Int) {
        Glide.with(holder.ivCover).load(data.coverUrl).into(holder.ivCover)
        try {
            // Any exception from here on is printed, and the remaining fields of this page keep
            // whatever they showed before.
            holder.tvAd.visibility = if (data.isAd) View.VISIBLE else View.GONE
            // An empty or null icon hides the icon view, so a recycled page does not keep a
            // previous icon.
            if (TextUtils.isEmpty(data.icon)) {
                holder.icon.visibility = View.GONE
            } else {
                holder.icon.visibility = View.VISIBLE
                // A failed icon load shows the app logo instead.
                Glide.with(holder.icon).load(data.icon).error(R.drawable.logo).into(holder.icon)
            }
            holder.title.text = data.name
            Glide.with(holder.ivCover).load(data.coverUrl).into(holder.ivCover)
            holder.down.text = data.actionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class BannerViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: RoundedImageView
        val title: TextView
        val subTitle: TextView
        val down: TextView
        val ivCover: ImageView
        val tvAd: TextView

        /**
         * Every lookup here expects these ids to exist in the inflated page layout.
         */
        init {
            icon = itemView.findViewById(R.id.icon)
            title = itemView.findViewById(R.id.title)
            subTitle = itemView.findViewById(R.id.subTitle)
            down = itemView.findViewById(R.id.down)
            ivCover = itemView.findViewById(R.id.ivCover)
            tvAd = itemView.findViewById(R.id.tvAd)
        }
    }
}
