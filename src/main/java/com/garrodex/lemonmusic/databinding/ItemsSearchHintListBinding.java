/*
 * Wraps the items_search_hint_list layout, holding its top LinearLayout and one text view. inflate
 * builds the tree and passes it to bind, which fails with a named error when the text view is
 * absent.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class ItemsSearchHintListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set in bind by casting the bound view, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvTitle;

    private ItemsSearchHintListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemsSearchHintListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsSearchHintListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With true the inflater would return the parent, so attaching is done separately and bind
        // gets this layout's top view.
        View root = inflater.inflate(R.layout.items_search_hint_list, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsSearchHintListBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a top view of another type throws ClassCastException before
        // tv_title is searched.
        LinearLayout root = (LinearLayout) rootView;

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        // With a single lookup, the failure is raised right here, and the message always names
        // tv_title.
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemsSearchHintListBinding((LinearLayout) rootView, root, tvTitle);
    }
}
