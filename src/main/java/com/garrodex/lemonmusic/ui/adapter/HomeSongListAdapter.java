/*
 * Binds KuWoSongListItem rows to item_home_song_list using a Context passed to the constructor for
 * inflation, colours and Glide. convert sets edge margins, the title, the cover and the
 * listen-count text. A row with no image URL ends early with the default cover and an empty count.
 * The same empty-view, dp, clear and time-format helpers as the other list adapters complete the
 * class.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

public class HomeSongListAdapter extends BaseQuickAdapter<KuWoSongListItem, BaseViewHolder> {
    /**
     * This context is used for the empty view, Glide requests and the rounded transform, while
     * dp2px still reads density from the App context.
     */
    private final Context context;
    private static final String TAG = "HomeListAdapter";
    
    public HomeSongListAdapter(Context context) {
        super(R.layout.item_home_song_list);
        this.context = context;
    }
    
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new empty view is inflated from the stored context with no parent on every attach.
        View nullView = LayoutInflater
                .from(context)
                .inflate(R.layout.include_null_view, null);
        setEmptyView(nullView);
    }
    
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, KuWoSongListItem entity) {
        // lastIndexOf searches the data list, so a row whose item appears more than once gets the
        // index of its last occurrence.
        int position = getData().lastIndexOf(entity);
        //前两个item和最后两个item设置margin
        ConstraintLayout clPlaylist = (ConstraintLayout) holder.getView(R.id.clPlaylist);
        // Checked in order: positions 0 and 1 take the 15dp left margin even when they are also
        // among the last two, as with a 2-item list.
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
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            // Zero margins are set explicitly because the holder may come back from an edge
            // position with a margin still applied.
            params.setMargins(0, 0, 0, 0);
            clPlaylist.setLayoutParams(params);
        }
        
        String title = entity.getTitle();
    
        holder.setText(R.id.tvTitle, title);
    
        // Without an image URL the cover and the play-count text are reset, and the method returns.
        if (TextUtils.isEmpty(entity.getImg())) {
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            // Cancelling the recycled view's pending load keeps an old cover from arriving after
            // the default one is set.
            Glide.with(context).clear(ivCover);
            ivCover.setImageResource(R.drawable.ic_song_cover);
            // The count text is blanked here, since the early return skips the code below that
            // would set it.
            holder.setText(R.id.tvSub, "");
            return;
        }
        
        Glide
                .with(context)
                .load(entity.getImg())
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10))
                .into((ImageView) holder.getView(R.id.ivCover));
    
        // A listen count that is not a plain integer string makes parseInt throw
        // NumberFormatException.
        int listennum = Integer.parseInt(entity.getListencnt());
    
        String listennum_str = "";
        if (listennum < 10000) {
            listennum_str = listennum + "播放";
        } else {
            // (int) binds to listennum first, so the division truncates: 25000 gives "2万播放" (万 is
            // ten thousand).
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
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        return dp * scale;
    }
    
    /**
     * dp 转 像素px (int类型)
     */
    public final int dp(int dp) {
        // Truncates toward zero, so 15dp at density 1.5 gives 22 px.
        return (int) dp2px(dp);
    }
    
    //清空适配器
    public void clear() {
        //将数据移除
        try {
            int count = getItemCount();
            if (count == 0) return;
            // Walking down from the end means each remove(i) never shifts the index of a row still
            // to be removed.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                remove(i);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
    
    /**
     * Returns "00:00" for zero or negative input, mm:ss below 3600, for example 59 as "00:59", and
     * hh:mm:ss above that, for example 7322 as "02:02:02".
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
                // 100 or more hours is capped at "99:59:59" instead of printing a three-digit
                // hour.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    
    /**
     * Only 0 to 9 get a leading zero, so 5 becomes "05" and 12 stays "12".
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
