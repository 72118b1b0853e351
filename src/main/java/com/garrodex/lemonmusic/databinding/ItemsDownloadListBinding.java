/*
 * Gives typed access to the views of the items_download_list layout: nine children found by id
 * plus the top LinearLayout. Both inflate overloads create the tree from that layout and pass its
 * top view to bind. bind resolves the children in a fixed order and throws at the first one it
 * cannot find, naming it by resource name; otherwise it passes every view to the private
 * constructor. Callers then read the public fields and use getRoot as the item's view.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class ItemsDownloadListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageButton ivMenu;

    @NonNull
    public final LinearLayout liebiaoXianxingbuju1;

    /**
     * Holds the same LinearLayout as rootView, because bind takes it by casting the bound view
     * rather than searching for an id.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView taskActionBtn;

    @NonNull
    public final TextView taskNameTv;

    @NonNull
    public final ProgressBar taskPb;

    @NonNull
    public final TextView taskStatusTv;

    @NonNull
    public final TextView tvSize;

    private ItemsDownloadListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
            @NonNull ImageView ivCover, @NonNull ImageButton ivMenu,
            @NonNull LinearLayout liebiaoXianxingbuju1, @NonNull LinearLayout root,
            @NonNull TextView taskActionBtn, @NonNull TextView taskNameTv,
            @NonNull ProgressBar taskPb, @NonNull TextView taskStatusTv, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.imgSelect = imgSelect;
        this.ivCover = ivCover;
        this.ivMenu = ivMenu;
        this.liebiaoXianxingbuju1 = liebiaoXianxingbuju1;
        this.root = root;
        this.taskActionBtn = taskActionBtn;
        this.taskNameTv = taskNameTv;
        this.taskPb = taskPb;
        this.taskStatusTv = taskStatusTv;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemsDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and false for attaching, so the result is a detached view
        // without container-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsDownloadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is wanted, because with true the inflater returns
        // the parent rather than this layout's top view. Attaching is done separately below, so
        // bind always receives the right view.
        View root = inflater.inflate(R.layout.items_download_list, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsDownloadListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves this block with id set to the view that was not found, so the message
        // after it names only the first missing view. img_select is checked first, so a layout
        // lacking both img_select and tv_size reports img_select.
        missingId: {
            id = R.id.img_select;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            ImageButton ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.liebiao_xianxingbuju1;
            LinearLayout liebiaoXianxingbuju1 = ViewBindings.findChildViewById(rootView, id);
            if (liebiaoXianxingbuju1 == null) {
                break missingId;
            }

            // A cast rather than a lookup. If the top view is not a LinearLayout, this throws
            // ClassCastException, and that happens only after img_select, ivCover, ivMenu and
            // liebiao_xianxingbuju1 were found.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.task_action_btn;
            TextView taskActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (taskActionBtn == null) {
                break missingId;
            }

            id = R.id.task_name_tv;
            TextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
            if (taskNameTv == null) {
                break missingId;
            }

            id = R.id.task_pb;
            ProgressBar taskPb = ViewBindings.findChildViewById(rootView, id);
            if (taskPb == null) {
                break missingId;
            }

            id = R.id.task_status_tv;
            TextView taskStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (taskStatusTv == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeeded, which is what lets the fields be
            // declared non-null.
            return new ItemsDownloadListBinding((LinearLayout) rootView, imgSelect, ivCover, ivMenu,
                    liebiaoXianxingbuju1, root, taskActionBtn, taskNameTv, taskPb, taskStatusTv,
                    tvSize);
        }
        // Reports the resource name, e.g. com.garrodex.lemonmusic:id/img_select, instead of the raw
        // int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
