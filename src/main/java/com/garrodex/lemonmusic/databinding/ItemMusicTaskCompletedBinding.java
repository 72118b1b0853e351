/*
 * Binds the item_music_task_completed layout: a LinearLayout root with five ImageViews (delete,
 * down, image, player, share) and two TextViews (subtitle, title). Both inflate methods end in
 * bind. bind finds the seven children by id in order and builds the binding only when all of them
 * exist. The first missing id is reported in a NullPointerException.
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

public final class ItemMusicTaskCompletedBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView down;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView player;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after every child lookup succeeded, so each stored view is non-null.
   */
  private ItemMusicTaskCompletedBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView down, @NonNull ImageView image, @NonNull ImageView player,
      @NonNull ImageView share, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.down = down;
    this.image = image;
    this.player = player;
    this.share = share;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicTaskCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicTaskCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the row's own root. addView then attaches it when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_music_task_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicTaskCompletedBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. After a break it names the first absent view.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.down;
      ImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast assumes the layout's root is a LinearLayout.
      return new ItemMusicTaskCompletedBinding((LinearLayout) rootView, delete, down, image, player,
          share, subtitle, title);
    }
    // The missing id's resource name, e.g. "com.garrodex.lemonmusic:id/share", goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
