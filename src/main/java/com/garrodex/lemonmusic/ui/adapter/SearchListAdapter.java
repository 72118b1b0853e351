/*
 * Binds Music search results to the items_search layout. convert sets the singer and song name,
 * colours them by whether the song is usable, loads the cover through Glide with a rounded
 * transform and the default drawable on error, and shows the MV button only when a video id is
 * present. dp and dp2px scale sizes by the App context's density, and clear empties the list from
 * the end backwards.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

public class SearchListAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    private static final String TAG = "SearchListAdapter";
    private final Context context;
    
    public SearchListAdapter(Context context) {
        super(R.layout.items_search);
        this.context = context;
    }
    
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
    
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Music entity) {
        int position = getData().lastIndexOf(entity);
        String singer = entity.getSinger();
        String songname = entity.getSongName();
        String cover = entity.getCoverUrl();
        
        holder.setText(R.id.tvSinger, singer);
        holder.setText(R.id.tvSongName, songname);
        
        TextView tvSongName = holder.getView(R.id.tvSongName);
        // Both colour branches set every text, so a recycled row never keeps the colours of its
        // previous song.
        TextView tvSinger = holder.getView(R.id.tvSinger);
        //不可用的歌曲设置成灰色
        if (entity.isUsable() == true){
            tvSongName.setTextColor(ContextCompat.getColor(context, R.color.textColor_white));
            tvSinger.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }else {
            tvSongName.setTextColor(ContextCompat.getColor(context, R.color.textColorDisabled));
            tvSinger.setTextColor(ContextCompat.getColor(context, R.color.textColorDisabled));
        }
    
        // Only an error drawable is given, so the default cover appears when the load fails.
        Glide
                .with(context)
                .load(cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10))
                .into((ImageView) holder.getView(R.id.ivCover));
    
        ImageButton ivMv = (ImageButton) holder.getView(R.id.ivMv);
        
        //没有mv就隐藏mv按钮
        if (TextUtils.isEmpty(entity.getVideoId())) {
            ivMv.setVisibility(View.GONE);
        }
        else {
            ivMv.setVisibility(View.VISIBLE);
        }
        
        // Logs each cover URL at debug level on every bind.
        Log.d(TAG, "image: " + cover);
    }
    
    /**
     * dp 转 像素px
     */
    private float dp2px(float dp) {
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        return dp * scale;
    }
    
    /**
     * dp 转 像素px (int类型)
     */
    public final int dp(int dp) {
        // The cast drops the fraction, so 10dp at density 2.625 gives 26 px.
        return (int) dp2px(dp);
    }
    
    //清空适配器
    public void clear() {
        //将数据移除
        try {
            int count = getItemCount();
            if (count == 0) return;
            for (int i = getItemCount() - 1; i >= 0; i--) {
                // Removing from the last row first keeps the lower indexes valid during the loop.
                remove(i);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
