/*
 * Holds the views of one download row and redraws it for the three download states: done, not
 * downloaded and downloading. Its id and position are set through update before the state methods
 * run, and each state method sets the progress bar, status text and action button label together.
 * setProgress is shared by the two unfinished states.
 */
package com.garrodex.lemonmusic.ui.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.utils.TextUtil;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/** A row of the downloads tab: name, cover, progress, status and the start/pause/delete button. */
public class TaskItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout root;
    public ImageView ivCover;
    public ImageView ivMenu;
    public TextView taskNameTv;
    public TextView taskStatusTv;
    public ProgressBar taskPb;
    public TextView taskActionBtn;
    /** Position in TasksManager's model list. */
    public int position;
    /** FileDownloader's task id. */
    public int id;

    public TaskItemViewHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        ivCover = itemView.findViewById(R.id.ivCover);
        ivMenu = itemView.findViewById(R.id.ivMenu);
        taskNameTv = itemView.findViewById(R.id.task_name_tv);
        taskStatusTv = itemView.findViewById(R.id.task_status_tv);
        taskPb = itemView.findViewById(R.id.task_pb);
        taskActionBtn = itemView.findViewById(R.id.task_action_btn);
    }

    /**
     * Binds this holder to a FileDownloader task id and a model position; the update methods below
     * use neither.
     */
    public void update(final int id, final int position) {
        this.id = id;
        this.position = position;
    }

    public void updateDownloaded(long total) {
        updateDownloaded(TextUtil.covertSize(itemView.getContext(), total));
    }

    public void updateDownloaded(String size) {
        // A max and progress of 1 fills the bar whatever the file size.
        taskPb.setMax(1);
        taskPb.setProgress(1);
        taskStatusTv.setText(itemView.getContext().getString(R.string.tasks_manager_demo_status_completed)
                + (size == null || size.isEmpty() ? "" : "  " + size));
        taskActionBtn.setText(R.string.delete);
    }

    public void updateNotDownloaded(final int status, final long sofar, final long total) {
        setProgress(sofar, total);
        switch (status) {
            // error and paused have their own texts; every other status reads as not downloaded.
            case FileDownloadStatus.error:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_error);
                break;
            case FileDownloadStatus.paused:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_paused);
                break;
            default:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_not_downloaded);
                break;
        }
        taskActionBtn.setText(R.string.start);
    }

    public void updateDownloading(final int status, final long sofar, final long total, final int speed) {
        setProgress(sofar, total);
        switch (status) {
            case FileDownloadStatus.pending:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_pending);
                break;
            case FileDownloadStatus.started:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_started);
                break;
            case FileDownloadStatus.connected:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_connected);
                break;
            default:
                taskStatusTv.setText(itemView.getContext().getString(R.string.tasks_manager_demo_status_downloading)
                        + " " + (total > 0 ? sofar * 100 / total : 0) + "%  " + speed + "KB/s");
                break;
        }
        taskActionBtn.setText(R.string.pause);
    }

    private void setProgress(long sofar, long total) {
        // Integer percent, so 999 of 1000 still shows 99.
        if (total > 0) {
            taskPb.setMax(100);
            taskPb.setProgress((int) (sofar * 100 / total));
        } else {
            // With no known total the bar is left empty rather than divided by zero.
            taskPb.setMax(1);
            taskPb.setProgress(0);
        }
    }
}
