/*
 * Binds Music entries to the item_white_noise layout. convert shows the song name as the title and
 * loads the cover from getCoverUrl through Glide at the view's current size, with the default
 * drawable on error. Entries with a zero album id and an empty cover URL show the default cover
 * and return early. clear empties the list from the end backwards, and secToTime with unitFormat
 * formats second counts as clock strings.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;

public class WhiteNoiseListAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    private static final String TAG = "WhiteNoiseListAdapter";
    private final Context context;
    
    public WhiteNoiseListAdapter(Context context) {
        super(R.layout.item_white_noise);
        this.context = context;
    }
    
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, @Nullable Music entity) {
        String artist = entity.getSinger();
        String name = entity.getSongName();
        String img_1 = entity.getCoverUrl2();
        String img_2 = entity.getCoverUrl();
        // secToTime runs on every bind, so a duration of 0 or less becomes "00:00".
        String duration = secToTime(entity.getDuration());
        
        holder.setText(R.id.tv_title, name);
        
        // A non-zero album id loads img_2 directly without an empty check, leaving a failed load
        // to the error drawable.
        if (entity.getAlbumId() != 0) {
            Glide
                    .with(context)
                    .load(img_2)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(holder.getView(R.id.img_cover).getWidth(), holder.getView(R.id.img_cover).getHeight())
                    .into((ImageView) holder.getView(R.id.img_cover));
        }
        else {
            // Without an album id an empty URL shows the default cover and returns here.
            if (TextUtils.isEmpty(img_2)) {
                // Cancels any earlier request for this recycled view before setting the default
                // cover.
                Glide.with(context).clear((ImageView) holder.getView(R.id.img_cover));
                holder.setImageResource(R.id.img_cover, R.drawable.ic_song_cover);
                return;
            }
            
            Glide
                    .with(context)
                    .load(img_2)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(holder.getView(R.id.img_cover).getWidth(), holder.getView(R.id.img_cover).getHeight())
                    .into((ImageView) holder.getView(R.id.img_cover));
        }
    }
    
    
    //清空适配器
    public void clear() {
        //将数据移除
        try {
            int count = getItemCount();
            if (count == 0) return;
            for (int i = getItemCount() - 1; i >= 0; i--) {
                // Removes from the last index down so the remaining indexes stay valid.
                remove(i);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
    
    /**
     * Zero or below returns "00:00"; 90 gives "01:30"; 3661 gives minute 61, hour 1, then
     * "01:01:01".
     */
    public String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Any hour count above 99 returns the fixed "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The seconds are what is left after the whole hours and minutes: 3661 - 3600 - 60
                // = 1.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Adds a leading zero only for 0 through 9, giving two digits for each clock field below 100.
     */
    public String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
