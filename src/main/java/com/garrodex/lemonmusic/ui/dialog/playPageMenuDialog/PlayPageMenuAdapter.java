/*
 * Binds menu cells, each an icon and a title, and sets an edge margin by position. The first two
 * cells get a 15dp left margin. The last two cells (even count) or the last cell (odd count) get a
 * 15dp right margin, and all other cells get none. Margins are reset on every bind, so recycled
 * views drop stale values. dp converts through the screen density from App's context.
 */
package com.garrodex.lemonmusic.ui.dialog.playPageMenuDialog;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;

public class PlayPageMenuAdapter extends BaseQuickAdapter<PlayPageMenuAdapter.Item, BaseViewHolder> {
    private static final String TAG = "HomeListAdapter";

    public PlayPageMenuAdapter() {
        super(R.layout.item_player_page_menu);
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, Item listBeans) {

        // Item does not override equals, so this finds the instance itself. If one Item instance
        // is added twice, both binds get the later index.
        int position = getData().lastIndexOf(listBeans);
        LinearLayout root = holder.getView(R.id.root);

        //长度是偶数
        if (getData().size() % 2 == 0) {
            if (position == 0 || position == 1) {//第一排
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(dp(15),0,0,0);
                root.setLayoutParams(params);
            } else if (position == getItemCount() - 1 || position == getItemCount() - 2) {//最后一排2格
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,0, dp(15),0);
                root.setLayoutParams(params);
            } else {//普通的，无边距边框
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,0,0,0);
                root.setLayoutParams(params);
            }
        } else {//长度是奇数
            // Five items: positions 0 and 1 get the left margin, 4 the right, 2 and 3 none. A
            // single item only gets the left margin.
            if (position == 0 || position == 1) {//第一排2格
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(dp(15),0,0,0);
                root.setLayoutParams(params);
            } else if (position == getItemCount() - 1) {//最后一格
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,0, dp(15),0);
                root.setLayoutParams(params);
            } else {//普通的，无边距边框
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,0,0,0);
                root.setLayoutParams(params);
            }
        }

        holder.setText(R.id.tvTitle, listBeans.title);
        ImageView icon = holder.getView(R.id.ivIcon);
        icon.setImageResource(listBeans.resId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * One menu cell: the shown title and the drawable resource id for its icon.
     */
    public static class Item {
        public int resId;
        public String title;
        public Item(String title, int resId) {
            this.resId = resId;
            this.title = title;
        }
    }

    private float dp2px(float value) {
        // Scales by display density: 15 at density 2.0 gives 30.0.
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        return value * scale;
    }

    public final int dp(int value) {
        // The cast drops the fraction: 15 at density 2.75 is 41.25, giving 41.
        return (int) dp2px(value);
    }

    public void clear(){
        try {
            int count = getItemCount();
            if (count == 0) return;
            //删除列表数据
            for (int i=getItemCount()-1;i>=0;i--){
                remove(i);
            }
        } catch (Exception e) {
            Log.e("HomeListAdapter", e.toString());
        }
    }

}
