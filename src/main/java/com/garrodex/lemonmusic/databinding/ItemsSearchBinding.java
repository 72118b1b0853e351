/*
 * Provides typed access to the items_search layout: three image buttons, a cover image, two text
 * views and the top LinearLayout. inflate builds the view tree and passes its top view to bind.
 * bind searches for the six children in order and throws at the first absent one; otherwise it
 * passes every view to the private constructor, whose fields then stay fixed.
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

public final class ItemsSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ivAdd;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageButton ivMenu;

    @NonNull
    public final ImageButton ivMv;

    /**
     * The same LinearLayout as rootView, obtained in bind by casting the bound view rather than by
     * id.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvSinger;

    @NonNull
    public final TextView tvSongName;

    private ItemsSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivAdd,
            @NonNull ImageView ivCover, @NonNull ImageButton ivMenu, @NonNull ImageButton ivMv,
            @NonNull LinearLayout root, @NonNull TextView tvSinger, @NonNull TextView tvSongName) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivCover = ivCover;
        this.ivMenu = ivMenu;
        this.ivMv = ivMv;
        this.root = root;
        this.tvSinger = tvSinger;
        this.tvSongName = tvSongName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view this layout's top view rather than the parent; attaching,
        // if wanted, happens next.
        View root = inflater.inflate(R.layout.items_search, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each break leaves id set to the lookup that returned null, so only the first missing
        // view in the order ivAdd, ivCover, ivMenu, ivMv, tvSinger, tvSongName is reported. With
        // ivMenu and tvSinger both missing, the message names ivMenu.
        missingId: {
            id = R.id.ivAdd;
            ImageButton ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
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

            id = R.id.ivMv;
            ImageButton ivMv = ViewBindings.findChildViewById(rootView, id);
            if (ivMv == null) {
                break missingId;
            }

            // A cast, not a lookup: a top view of another type throws ClassCastException after the
            // four image views were found.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tvSinger;
            TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
            if (tvSinger == null) {
                break missingId;
            }

            id = R.id.tvSongName;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            // Reached only after all six lookups return a view.
            return new ItemsSearchBinding((LinearLayout) rootView, ivAdd, ivCover, ivMenu, ivMv,
                    root, tvSinger, tvSongName);
        }
        // Converts the id to a name such as com.garrodex.lemonmusic:id/tvSinger.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
