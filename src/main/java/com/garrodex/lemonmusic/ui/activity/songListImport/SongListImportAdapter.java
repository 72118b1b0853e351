/*
 * Adapter for the song-list page. Rows 0 and 1 show a fixed icon with a fixed title, and every
 * other row shows a stored list's title and, when one is present, its cover loaded through Glide
 * with rounded corners. Each row is a SongListImportItem, a plain holder whose fields default to
 * empty strings and a zero drawable id.
 */
package com.garrodex.lemonmusic.ui.activity.songListImport;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

public class SongListImportAdapter extends BaseQuickAdapter<SongListImportAdapter.SongListImportItem, BaseViewHolder> {
    private Context context;

    private static final String TAG = "SongListImportAdapter";

    /**
     * The Context is kept for Glide and for the corner transform used in convert.
     */
    public SongListImportAdapter(Context context) {
        super(R.layout.items_song_list_import);
        this.context = context;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SongListImportItem songListImportItem) {
        // SongListImportItem does not override equals, so lastIndexOf matches by identity and
        // returns this row's own position. Only index 0 or 1 is treated as a fixed action row.
        int i = getData().lastIndexOf(songListImportItem);
        int drawableId = songListImportItem.getDrawableId();
        if (i == 0) {
            ((ImageView) holder.getView(R.id.img_song)).setImageResource(drawableId);
            holder.setText(R.id.tv_title, "导入歌单");
        } else if (i == 1) {
            ((ImageView) holder.getView(R.id.img_song)).setImageResource(drawableId);
            holder.setText(R.id.tv_title, "新建歌单");
        } else {
            String title = songListImportItem.getTitle();
            String img = songListImportItem.getImg();

            holder.setText(R.id.tv_title, title);

            if (!TextUtils.isEmpty(img) || img != null) {
                // If loading fails the default cover is shown; DiskCacheStrategy.ALL caches both
                // the source image and the transformed image.
                Glide.with(context)
                        .load(img)
                        .error(R.drawable.ic_song_cover)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(context, 10))
                        .into(((ImageView) holder.getView(R.id.img_song)));
            }

        }
    }

    /**
     * Removes rows from last to first so that each remove(index) stays valid while the list
     * shrinks. An empty adapter returns at once, and any exception is only logged.
     */
    public void clear() {
        try {
            int postion = getItemCount();
            if (postion == 0) {
                return;
            }
            postion--;
            for (; postion >= 0; postion--) {
                remove(postion);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * The activity reads url, img and id directly because the fields are package-private. Because
     * of the empty-string defaults, an unset field reads as "" rather than null.
     */
    public static class SongListImportItem {
        String id = "";
        String title = "";
        String url = "";
        String img = "";
        String tag = "";
        String json_data = "";
        String music_type = "";
        String time = "";
        /**
         * Zero means no icon; addImportItem sets it only on the two fixed rows.
         */
        int drawableId = 0;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
