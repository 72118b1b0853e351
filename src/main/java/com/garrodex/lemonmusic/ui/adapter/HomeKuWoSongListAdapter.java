/*
 * Binds KuWoSongListItem rows to the item_home_song_list layout. convert sets margins from the
 * row's position, fills the title, loads the cover through Glide with a rounded transform or shows
 * the default drawable, and formats the listen count. An empty view is installed each time the
 * adapter attaches to a RecyclerView. dp and dp2px scale sizes by the App context's display
 * density, clear empties the data from the end backwards, and secToTime with unitFormat turns a
 * second count into a clock string.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

public class HomeKuWoSongListAdapter extends BaseQuickAdapter<KuWoSongListItem, BaseViewHolder> {
    private static final String TAG = "HomeListAdapter";
    
    public HomeKuWoSongListAdapter() {
        super(R.layout.item_home_song_list);
    }
    
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Inflated with a null parent, so the layout's root layout params are not applied; a new
        // view replaces the empty view on every attach.
        View nullView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.include_null_view, null);
        setEmptyView(nullView);
    }
    
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, KuWoSongListItem entity) {
        // The position comes from the data list rather than the holder, so if the list holds equal
        // items, every one of them gets the index of the last.
        int position = getData().lastIndexOf(entity);
        //前两个item和最后两个item设置margin
        ConstraintLayout clPlaylist = (ConstraintLayout) holder.getView(R.id.clPlaylist);
        // The first check wins: with 3 items, position 1 is also second-to-last but only gets the
        // 15dp left margin, and position 2 gets the right margin.
        if (position == 0 || position == 1) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(dp(15), 0, 0, 0);
            clPlaylist.setLayoutParams(params);
        }
        
        else if (position == getItemCount() - 1 || position == getItemCount() - 2)
        {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, dp(15), 0);
            clPlaylist.setLayoutParams(params);
        }
        
        else {
            // Middle rows still get fresh zero-margin params, because a recycled view may carry an
            // edge row's margin.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            clPlaylist.setLayoutParams(params);
        }
        
        String title = entity.getTitle();
    
        holder.setText(R.id.tvTitle, title);
    
        // An empty image URL shows the default cover; the play count is still set for this row.
        if (TextUtils.isEmpty(entity.getImg())) {
            // Clearing the pending Glide request stops an earlier load for the recycled view from
            // overwriting the default cover.
            Glide.with(holder.getView(R.id.ivCover)).clear((ImageView) holder.getView(R.id.ivCover));
            holder.setImageResource(R.id.ivCover, R.drawable.ic_song_cover);
        } else {
        Glide
                .with(holder.getView(R.id.ivCover))
                .load(entity.getImg())
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .transform(new GlideRoundTransform(getContext(), 10))
                .into((ImageView) holder.getView(R.id.ivCover));
        }
    
        // getListencnt must hold a decimal integer; any other text makes parseInt throw
        // NumberFormatException out of convert.
        int listennum = Integer.parseInt(entity.getListencnt());
    
        String listennum_str = "";
        if (listennum < 10000) {
            listennum_str = listennum + "播放";
        } else {
            // The cast applies to listennum before the division, so this is integer division:
            // 123456 gives 12 and the text "12万播放", where 万 is ten thousand.
            listennum_str = String.valueOf((int) (float)listennum / 10000) + "万播放";
        }
        
        holder.setText(R.id.tvSub, listennum_str);
    }
    
    
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
    
    /**
     * dp 转 像素px
     */
    private float dp2px(float dp) {
        // Density is read from the App context, not the adapter's context, on every call.
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        return dp * scale;
    }
    
    /**
     * dp 转 像素px (int类型)
     */
    public final int dp(int dp) {
        // The float result is truncated: 15dp at density 2.75 is 41.25, which becomes 41 px.
        return (int) dp2px(dp);
    }
    
    //清空适配器
    public void clear() {
        //将数据移除
        try {
            int count = getItemCount();
            if (count == 0) return;
            // Removing from the last index down keeps each remaining index valid; each remove
            // updates the list one row at a time.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                remove(i);
            }
        } catch (Exception e) {
            // Any exception during removal is only logged, and the rows removed before it stay
            // removed.
            Log.e(TAG, e.toString());
        }
    }
    
    /**
     * Non-positive input gives "00:00". Under an hour gives mm:ss, so 125 becomes "02:05". Longer
     * values give hh:mm:ss, so 3725 becomes "01:02:05".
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
                // More than 99 hours, meaning 360000 seconds or more, is capped at "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Taking the hours and minutes away from the total leaves the seconds: 3725 - 3600
                // - 120 = 5.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    
    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07"; negatives and values of 10 or more are
     * printed as they are.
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
