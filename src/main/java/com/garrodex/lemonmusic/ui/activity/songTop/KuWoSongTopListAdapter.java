/*
 * Fills each item_song_top2 row from a KuWoSongTopData. convert sets the chart name and intro,
 * then loads pic into the cover view through Glide. The cover drawable covers the loading and
 * failure cases, and the image is cached on disk. The cover passes through GlideRoundTransform
 * with 10 as its argument. The data class holds strings that default to empty, and clear empties
 * the adapter's list.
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
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

/**
 * KuWo charts: cover, chart name and its introduction.
 */
public class KuWoSongTopListAdapter extends BaseQuickAdapter<KuWoSongTopListAdapter.KuWoSongTopData, BaseViewHolder> {
    private final Context context;

    public static class KuWoSongTopData {
        public String id = "";
        public String pic = "";
        public String name = "";
        public String intro = "";
    }

    /**
     * The stored context drives every Glide request made in convert.
     */
    public KuWoSongTopListAdapter(Context context) {
        super(R.layout.item_song_top2);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, KuWoSongTopData item) {
        holder.setText(R.id.tv_title, item.name).setText(R.id.tv_info, item.intro);
        Glide.with(context)
                .load(item.pic)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10))
                .into((ImageView) holder.getView(R.id.img_cover));
    }

    public void clear() {
        // setList(null) replaces the data with an empty list.
        setList(null);
    }
    @Override public int getDefItemCount() { return super.getDefItemCount(); }
}
