/*
 * Binds SongListItem entries to the items_grid_list layout. convert sets the title, shows or hides
 * the play icon from a flag, and loads the cover through Glide with rounded corners at the view's
 * current size, or shows the default cover when img is empty. setShowPlayIcon only changes that
 * flag, which rows read when they are next bound. dp and dp2px scale sizes by the App context's
 * density, and clear empties the data from the end backwards.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

public class SongListGridListAdapter extends BaseQuickAdapter<SongListGridListAdapter.SongListItem, BaseViewHolder> {
    private final Context context;
    private static final String TAG = "HomeListAdapter";
    /**
     * Starts true, so the play icon shows unless setShowPlayIcon(false) is called.
     */
    private boolean isShowPlayIcon = true;
    
    /**
     * Triggers no refresh; rows already on screen keep their icon state until they are bound
     * again.
     */
    public void setShowPlayIcon(boolean showPlayIcon) {
        this.isShowPlayIcon = showPlayIcon;
    }
    
    public static class SongListItem {
        /**
         * Each field defaults to an empty string, and this adapter reads only title and img.
         */
        public String id = "";
        public String img = "";
        public String url = "";
        public String title = "";
        public String info = "";
        public String listencnt = "";
    }
    
    public SongListGridListAdapter(Context context) {
        super(R.layout.items_grid_list);
        this.context = context;
    }
    
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SongListItem entity) {
        String title = entity.title;
        
        holder.setText(R.id.tv_title, title);
        
        ImageView ivPlayIcon = holder.getView(R.id.ivPlayIcon);
        
        // Both branches set visibility so recycled holders match the current flag.
        if (isShowPlayIcon) {
            ivPlayIcon.setVisibility(View.VISIBLE);
        }
        else {
            ivPlayIcon.setVisibility(View.GONE);
        }
        
        // An empty image URL shows the default cover.
        if (TextUtils.isEmpty(entity.img)) {
            // Clearing first cancels any load still aimed at this reused view, so it cannot
            // replace the default cover.
            Glide.with(context).clear((ImageView) holder.getView(R.id.img_cover));
            holder.setImageResource(R.id.img_cover, R.drawable.ic_song_cover);
            return;
        }
        
        Glide
                .with(context)
                .load(entity.img)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10))
                .override(holder.getView(R.id.img_cover).getWidth(), holder.getView(R.id.img_cover).getHeight())
                .into((ImageView) holder.getView(R.id.img_cover));
    }
    
    
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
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
        // Converts by truncation, so 12dp at density 3.5 is exactly 42 px.
        return (int) dp2px(dp);
    }
    
    //清空适配器
    public void clear() {
        //将数据移除
        try {
            int count = getItemCount();
            if (count == 0) return;
            for (int i = getItemCount() - 1; i >= 0; i--) {
                // Iterating downward means removing one row never shifts a row still to be
                // removed.
                remove(i);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
