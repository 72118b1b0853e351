/*
 * Wraps the items_grid_list layout, whose top view is a ConstraintLayout, and keeps typed
 * references to four of its children: two images, a RelativeLayout and a text view. The inflate
 * overloads create the tree and pass its top view to bind. bind casts that view and resolves each
 * child by id, throwing on the first one that is absent; otherwise it builds the binding.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class ItemsGridListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from the top view itself, so clPlaylist and getRoot() are the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clPlaylist;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvTitle;

    private ItemsGridListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPlaylist, @NonNull ImageView imgCover,
            @NonNull ImageView ivPlayIcon, @NonNull RelativeLayout rl, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clPlaylist = clPlaylist;
        this.imgCover = imgCover;
        this.ivPlayIcon = ivPlayIcon;
        this.rl = rl;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemsGridListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsGridListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false lets the top view take LayoutParams from the container
        // while the inflater still returns this layout's own top view for bind.
        View root = inflater.inflate(R.layout.items_grid_list, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsGridListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A missing view breaks out with id still naming it, so the lookup order img_cover,
        // ivPlayIcon, rl, tv_title decides which one is reported. For example, with rl and
        // tv_title both absent, the message names rl.
        missingId: {
            // This cast runs before any lookup, so a top view of another type fails with
            // ClassCastException before any id is checked.
            ConstraintLayout clPlaylist = (ConstraintLayout) rootView;

            id = R.id.img_cover;
            ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.ivPlayIcon;
            ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemsGridListBinding((ConstraintLayout) rootView, clPlaylist, imgCover,
                    ivPlayIcon, rl, tvTitle);
        }
        // id is the one whose lookup failed, and getResourceName turns it into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
