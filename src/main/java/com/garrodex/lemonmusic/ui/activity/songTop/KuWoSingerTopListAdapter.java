/*
 * Fills each item_singer_top row from a KuWoSingerTopData. convert sets the rank, name and intro
 * text, then has Glide load pic into the cover view. The cover drawable is shown while the image
 * loads and whenever loading fails, and the result is cached on disk. The data class is a plain
 * holder whose strings default to empty. The rows come from BaseQuickAdapter's list, which clear
 * empties.
 */
package com.garrodex.lemonmusic.ui.activity.songTop;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;

/**
 * KuWo singer ranking: rank, round portrait, name and "songs / fans" line.
 */
public class KuWoSingerTopListAdapter extends BaseQuickAdapter<KuWoSingerTopListAdapter.KuWoSingerTopData, BaseViewHolder> {
    private final Context context;

    public static class KuWoSingerTopData {
        public String id = "";
        public String pic = "";
        public String name = "";
        public String intro = "";
    }

    /**
     * The context is kept for Glide requests in convert.
     */
    public KuWoSingerTopListAdapter(Context context) {
        super(R.layout.item_singer_top);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, KuWoSingerTopData item) {
        // The rank is the item's index in the list plus one, so the first item shows "1".
        holder.setText(R.id.tv_number, String.valueOf(getItemPosition(item) + 1))
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_info, item.intro);
        Glide.with(context)
                .load(item.pic)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.civ_cover));
    }

    public void clear() {
        // Passing null to setList leaves the adapter with an empty list.
        setList(null);
    }
    @Override public int getDefItemCount() { return super.getDefItemCount(); }
}
