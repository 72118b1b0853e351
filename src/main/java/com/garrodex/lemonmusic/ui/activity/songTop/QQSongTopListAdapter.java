/*
 * Renders chart rows for a BaseQuickAdapter list: each QQSongTopData item fills the title, three
 * song lines and a rounded cover in the item_song_top layout. convert runs per bound row, setting
 * the texts first and then starting an asynchronous Glide load into the cover view. The Context
 * from the constructor is used both for Glide and for the rounding transform. clear empties the
 * list through the base adapter.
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
 * QQ charts: cover, chart name and the first three songs.
 */
public class QQSongTopListAdapter extends BaseQuickAdapter<QQSongTopListAdapter.QQSongTopData, BaseViewHolder> {
    private final Context context;

    /**
     * Plain holder of one chart's values; every field starts as an empty string, so a row whose
     * fields were never set shows blank text.
     */
    public static class QQSongTopData {
        public String id = "";
        public String pic = "";
        public String name = "";
        public String song1 = "";
        public String song2 = "";
        public String song3 = "";
    }

    public QQSongTopListAdapter(Context context) {
        super(R.layout.item_song_top);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QQSongTopData item) {
        holder.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_song1, item.song1)
                .setText(R.id.tv_song2, item.song2)
                .setText(R.id.tv_song3, item.song3);
        // The same cover drawable is shown while loading and on failure. With
        // DiskCacheStrategy.ALL, Glide caches both the fetched data and the resized result on
        // disk.
        Glide.with(context)
                .load(item.pic)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10))
                .into((ImageView) holder.getView(R.id.img_cover));
    }

    /**
     * Passing null to setList leaves the adapter with an empty list.
     */
    public void clear() {
        setList(null);
    }
    @Override public int getDefItemCount() { return super.getDefItemCount(); }
}
