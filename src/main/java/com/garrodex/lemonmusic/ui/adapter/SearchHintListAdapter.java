/*
 * Shows search hint strings, one per row, in the tv_title text of items_search_hint_list. clear
 * removes the rows from the end backwards and logs any exception instead of throwing it.
 */
package com.garrodex.lemonmusic.ui.adapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;

public class SearchHintListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHintListAdapter() {
        super(R.layout.items_search_hint_list);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String entity) {
        // The hint string itself is the row text, so no conversion is needed.
        holder.setText(R.id.tv_title, entity);
    }
    
    //清空适配器
    public void clear() {
        //将数据移除
        try {
            int count = getItemCount();
            if (count == 0) return;
            // Goes from the highest index down so each removal leaves the lower indexes unchanged.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                remove(i);
            }
        } catch (Exception e) {
            Log.e("SearchHintListAdapter", e.toString());
        }
    }
    
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
