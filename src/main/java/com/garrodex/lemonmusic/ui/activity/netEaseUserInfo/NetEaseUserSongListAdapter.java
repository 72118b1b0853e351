/*
 * Binds SongListImportItem rows into the items_net_ease_user_song_list layout through
 * BaseQuickAdapter. An item with a non-zero drawableId renders as a fixed "导入歌单" row with a local
 * icon. Any other item shows its name and info, plus a rounded cover loaded with Glide. clear
 * empties the list one item at a time from the end.
 */
package com.garrodex.lemonmusic.ui.activity.netEaseUserInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

public class NetEaseUserSongListAdapter extends BaseQuickAdapter<NetEaseUserSongListAdapter.SongListImportItem, BaseViewHolder> {
    private static final String TAG = "NetEaseUserAdapter";

    /**
     * Kept so convert can start Glide loads.
     */
    private Context context;

    public NetEaseUserSongListAdapter(Context context) {
        super(R.layout.items_net_ease_user_song_list);
        this.context = context;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, SongListImportItem songListImportItem) {
        int drawableId = songListImportItem.getDrawableId();
        // drawableId defaults to 0, so items built only through the name, tag, info and image
        // setters take the else branch.
        if (drawableId != 0) {
            ((ImageView) holder.getView(R.id.img_song)).setImageResource(drawableId);
            holder.setText(R.id.tv_title, "导入歌单");

        } else {
            String text = songListImportItem.getName();
            String img = songListImportItem.getImg();
            String info = songListImportItem.getInfo();
            holder.setText(R.id.tv_title, text);
            holder.setText(R.id.tv_info, info);
            // The check passes for any non-null img. A URL that fails to load shows ic_song_cover,
            // and GlideRoundTransform rounds the corners with radius 5.
            if (!TextUtils.isEmpty(img) || img != null) {
                Glide.with(context)
                        .load(img)
                        .error(R.drawable.ic_song_cover)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(context, 5))
                        .into((ImageView) holder.getView(R.id.img_song));
            }
        }
    }

    /**
     * Removes from the last index down so each remove(i) targets an index that still exists; going
     * forward would shift the later items and skip them. Zero items returns at once, and
     * exceptions are logged under TAG.
     */
    public void clear() {
        try {
            int count = getItemCount();
            if (count == 0)
                return;
            for (int i = count - 1; i >= 0; i--) {
                remove(i);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Plain row holder whose string fields start as "" rather than null.
     */
    public static class SongListImportItem {
        String name = "";
        String url = "";
        String img = "";
        String tag = "";

        String id = "";
        String json_data = "";
        String music_type = "";
        String time = "";
        String info = "";

        /**
         * Non-zero selects the fixed import row in convert and is used as an image resource id.
         */
        int drawableId = 0;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getJson_data() {
            return json_data;
        }

        public void setJson_data(String json_data) {
            this.json_data = json_data;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMusic_type() {
            return music_type;
        }

        public void setMusic_type(String music_type) {
            this.music_type = music_type;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
