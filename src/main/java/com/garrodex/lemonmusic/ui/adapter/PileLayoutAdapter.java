/*
 * Feeds cover images to a PileLayout from a caller-supplied list of ItemData. bindView reuses a
 * ViewHolder kept in the view's tag and loads the item's img into it through Glide, with the
 * default cover as placeholder and error image, full disk caching and rounded corners. The item
 * count is the list's current size.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.stone.pile.libs.PileLayout;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.utils.GlideRoundTransform;

import java.util.List;

public class PileLayoutAdapter extends PileLayout.Adapter {
    /**
     * Cached in the view's tag so findViewById runs only the first time a view is bound.
     */
    static class ViewHolder {
        public ImageView imageView;
    }
    
    public static class ItemData {
        /**
         * Fields start as empty strings or zero, so an item built without values is still safe to
         * read.
         */
        public String id = "";
        public String title = "";
        public String img = "";
        public int listennum = 0;
    }
    
    private final Context context;
    private final List<ItemData> itemDatas;
    
    public PileLayoutAdapter(Context context, List<ItemData> itemDatas) {
        this.context = context;
        // The list reference is kept, not copied, so getItemCount and bindView see later changes
        // made by the caller.
        this.itemDatas = itemDatas;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_pile_layout;
    }
    
    @Override
    public void bindView(View convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A view with no tag is being bound for the first time; its holder is created and attached
        // for later binds.
        if (holder == null) {
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        }
        // position must be within the list, or get throws IndexOutOfBoundsException.
        ItemData itemData = itemDatas.get(position);
    
        Glide
                .with(context)
                .load(itemData.img)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10))
                .into(holder.imageView);
    }
    
    @Override
    public int getItemCount() {
        return itemDatas.size();
    }
}
