/*
 * Shows download tasks as checkable rows for batch selection. convert reads each
 * TasksManagerModel's name, time, size and checked flag, while setChecked and selectAll change the
 * flags on the models and then redraw, so the model is the only store of the selection.
 */
package com.garrodex.lemonmusic.ui.download;

import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;

/** The downloads tab's selection list (batch mode): one checkable row per task. */
public class DownloadListAdapter extends BaseQuickAdapter<TasksManagerModel, BaseViewHolder> {

    public DownloadListAdapter() {
        super(R.layout.items_download_list2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TasksManagerModel item) {
        holder.setText(R.id.task_name_tv, item.getName());
        holder.setText(R.id.task_status_tv, item.getTime());
        holder.setText(R.id.tv_size, item.getFileSize());
        // The progress bar and action button are hidden in this mode; the status line shows the
        // task's time instead.
        holder.setGone(R.id.task_pb, true);
        holder.setGone(R.id.task_action_btn, true);
        holder.<RadioButton>getView(R.id.radioButton).setChecked(item.isChecked());
    }

    public void setChecked(int position, boolean checked) {
        // Position must be a valid index of the data; only that row is redrawn.
        getData().get(position).setChecked(checked);
        notifyItemChanged(position);
    }

    public void selectAll(boolean checked) {
        for (TasksManagerModel model : getData()) {
            model.setChecked(checked);
        }
        // All models change at once, so the whole list is refreshed.
        notifyDataSetChanged();
    }
}
