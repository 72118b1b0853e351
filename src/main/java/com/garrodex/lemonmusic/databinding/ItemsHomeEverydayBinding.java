/*
 * Holds typed references to the views of the items_home_everyday layout: a cover image, two image
 * buttons, two text views and the top LinearLayout. inflate builds the view tree and passes its
 * top view to bind. bind looks up the five children in order and throws at the first absent one;
 * otherwise it passes them to the private constructor. The object keeps the views and does nothing
 * else with them.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class ItemsHomeEverydayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageButton ivMenu;

    @NonNull
    public final ImageButton ivMv;

    /**
     * The top view itself, cast in bind, so root and getRoot() are one object.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvSingerName;

    @NonNull
    public final TextView tvSongName;

    private ItemsHomeEverydayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
            @NonNull ImageButton ivMenu, @NonNull ImageButton ivMv, @NonNull LinearLayout root,
            @NonNull TextView tvSingerName, @NonNull TextView tvSongName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivMenu = ivMenu;
        this.ivMv = ivMv;
        this.root = root;
        this.tvSingerName = tvSingerName;
        this.tvSongName = tvSongName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemsHomeEverydayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsHomeEverydayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With true, the inflater would return the parent instead of this layout's top view.
        // Attaching is therefore done by hand below, so bind gets the layout's own root.
        View root = inflater.inflate(R.layout.items_home_everyday, parent, false);
        // Needs a non-null parent when true; addView on null throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsHomeEverydayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its id into id before searching, so a break from this block leaves
        // the id of the first missing view for the message below. With ivMv absent, for instance,
        // ivCover and ivMenu are found, the block exits at ivMv, and the two text views are not
        // searched.
        missingId: {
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

            id = R.id.ivMv;
            ImageButton ivMv = ViewBindings.findChildViewById(rootView, id);
            if (ivMv == null) {
                break missingId;
            }

            // A cast of the bound view, not a search; a top view of another class throws
            // ClassCastException here.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tvSingerName;
            TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSingerName == null) {
                break missingId;
            }

            id = R.id.tvSongName;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views.
            return new ItemsHomeEverydayBinding((LinearLayout) rootView, ivCover, ivMenu, ivMv, root,
                    tvSingerName, tvSongName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
