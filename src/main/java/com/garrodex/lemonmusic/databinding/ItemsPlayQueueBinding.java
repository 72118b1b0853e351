/*
 * Keeps typed references to the views of the items_play_queue layout: cover and shadow images, an
 * image button, a Lottie animation view, two text views and the top LinearLayout. Both inflate
 * overloads build the tree from that layout and pass its top view to bind. bind resolves six
 * children by id in a fixed order and throws, naming the first one that is absent; otherwise it
 * passes them all to the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garrodex.lemonmusic.R;

public final class ItemsPlayQueueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageButton ivDrag;

    @NonNull
    public final ImageView ivShadow;

    /**
     * An animation view from the Lottie library, found by id like the other children.
     */
    @NonNull
    public final LottieAnimationView lottie;

    /**
     * The top view cast to LinearLayout, so root and getRoot() are the same view.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvSingerName;

    @NonNull
    public final TextView tvSongName;

    private ItemsPlayQueueBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
            @NonNull ImageButton ivDrag, @NonNull ImageView ivShadow,
            @NonNull LottieAnimationView lottie, @NonNull LinearLayout root,
            @NonNull TextView tvSingerName, @NonNull TextView tvSongName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivDrag = ivDrag;
        this.ivShadow = ivShadow;
        this.lottie = lottie;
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
    public static ItemsPlayQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsPlayQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below, because with true the inflater returns the parent
        // and bind would then search the parent's tree rather than this layout.
        View root = inflater.inflate(R.layout.items_play_queue, parent, false);
        // parent must not be null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsPlayQueueBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out with id still holding the id that was not found, so the
        // message below names the first gap. For example, if ivShadow is missing, ivCover and
        // ivDrag are found first and ivShadow is reported.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivDrag;
            ImageButton ivDrag = ViewBindings.findChildViewById(rootView, id);
            if (ivDrag == null) {
                break missingId;
            }

            id = R.id.ivShadow;
            ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.lottie;
            // findChildViewById's result is cast to the declared type. A view with id lottie of
            // another class throws ClassCastException here instead of producing a null.
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            // This cast sits between lookups, so a wrong top-view type fails only after the first
            // four children were found.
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

            // Only reached once all six lookups succeed.
            return new ItemsPlayQueueBinding((LinearLayout) rootView, ivCover, ivDrag, ivShadow,
                    lottie, root, tvSingerName, tvSongName);
        }
        // Gives a name such as com.garrodex.lemonmusic:id/lottie for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
