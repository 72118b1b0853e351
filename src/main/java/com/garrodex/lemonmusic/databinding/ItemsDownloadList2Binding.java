/*
 * Gives typed access to the views of the items_download_list2 layout, so a caller can reach them
 * without looking each one up again. The inflate overloads build the view tree from that layout
 * and pass its top view to bind. bind finds every required child by id and throws at the first one
 * that is absent; otherwise it hands all of them to the private constructor. The finished object
 * only stores the views and returns the top LinearLayout from getRoot.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class ItemsDownloadList2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout liebiaoXianxingbuju1;

    @NonNull
    public final RadioButton radioButton;

    /**
     * bind fills this by casting the bound top view to LinearLayout, not by looking up a child, so
     * root and getRoot() give the same view.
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

    private ItemsDownloadList2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
            @NonNull LinearLayout liebiaoXianxingbuju1, @NonNull RadioButton radioButton,
            @NonNull LinearLayout root, @NonNull TextView taskActionBtn,
            @NonNull TextView taskNameTv, @NonNull ProgressBar taskPb,
            @NonNull TextView taskStatusTv, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.liebiaoXianxingbuju1 = liebiaoXianxingbuju1;
        this.radioButton = radioButton;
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
    public static ItemsDownloadList2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so no container supplies LayoutParams for
        // the top view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsDownloadList2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the top view gets LayoutParams that fit it, while false keeps
        // the inflater from attaching it. With true the inflater would return the parent instead
        // of this layout's top view, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.items_download_list2, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsDownloadList2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block while id still holds the id being sought, so
        // the code after the block names the first missing view in lookup order. For example, if
        // ivCover, liebiao_xianxingbuju1 and radioButton are present but task_action_btn is
        // absent, the message names task_action_btn even when later views are missing too.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.liebiao_xianxingbuju1;
            LinearLayout liebiaoXianxingbuju1 = ViewBindings.findChildViewById(rootView, id);
            if (liebiaoXianxingbuju1 == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            // This is a cast, not a lookup. A top view that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view error.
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

            // Reached only when all eight lookups succeeded, so none of the public fields is null.
            // rootView is passed twice, once as the private root and once as the public root
            // field.
            return new ItemsDownloadList2Binding((LinearLayout) rootView, ivCover,
                    liebiaoXianxingbuju1, radioButton, root, taskActionBtn, taskNameTv, taskPb,
                    taskStatusTv, tvSize);
        }
        // Turns the numeric id into a readable name such as com.garrodex.lemonmusic:id/task_pb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
