/*
 * Gives typed access to the items_net_ease_user_song_list layout: an image, two text views and the
 * top LinearLayout. The inflate overloads create the tree and pass it to bind. bind casts the top
 * view and looks up the three children, stopping with an exception that names the first one
 * missing; otherwise it constructs the binding.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class ItemsNetEaseUserSongListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSong;

    /**
     * Same object as rootView, because bind obtains it by casting the bound view.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTitle;

    private ItemsNetEaseUserSongListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgSong, @NonNull LinearLayout root, @NonNull TextView tvInfo,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgSong = imgSong;
        this.root = root;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemsNetEaseUserSongListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsNetEaseUserSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning this layout's top view rather than the parent, while
        // the parent still supplies fitting LayoutParams.
        View root = inflater.inflate(R.layout.items_net_ease_user_song_list, parent, false);
        // When true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsNetEaseUserSongListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Exiting this block by break keeps the failed id in id. The order img_song, tv_info,
        // tv_title means a row lacking img_song and tv_title reports img_song.
        missingId: {
            id = R.id.img_song;
            ImageView imgSong = ViewBindings.findChildViewById(rootView, id);
            if (imgSong == null) {
                break missingId;
            }

            // If the top view is not a LinearLayout, this cast throws ClassCastException after
            // img_song has already been found.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three lookups succeeded by this point, so no field is null.
            return new ItemsNetEaseUserSongListBinding((LinearLayout) rootView, imgSong, root,
                    tvInfo, tvTitle);
        }
        // For example com.garrodex.lemonmusic:id/tv_info, rather than the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
