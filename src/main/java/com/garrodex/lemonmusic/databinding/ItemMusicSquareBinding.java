/*
 * Binds the item_music_square layout: a LinearLayout root holding ten required children. These are
 * the down, player and zan groups with their texts, plus image, playerImage, title and subtitle.
 * inflate creates the view tree and hands it to bind. bind resolves the ids in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * fields are final, so a binding stays tied to the one view tree it was built from, such as a
 * single list row.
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

public final class ItemMusicSquareBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout down;

  @NonNull
  public final TextView downText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout player;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout zan;

  @NonNull
  public final TextView zanText;

  /**
   * Private so instances come only from bind, which guarantees every argument was found first.
   */
  private ItemMusicSquareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout down,
      @NonNull TextView downText, @NonNull ImageView image, @NonNull LinearLayout player,
      @NonNull ImageView playerImage, @NonNull TextView playerText, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull LinearLayout zan, @NonNull TextView zanText) {
    this.rootView = rootView;
    this.down = down;
    this.downText = downText;
    this.image = image;
    this.player = player;
    this.playerImage = playerImage;
    this.playerText = playerText;
    this.subtitle = subtitle;
    this.title = title;
    this.zan = zan;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params without attaching it. Attaching
    // is done separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id in id before searching, so the exception below can name exactly
    // which view was absent.
    int id;
    missingId: {
      id = R.id.down;
      LinearLayout down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.downText;
      TextView downText = ViewBindings.findChildViewById(rootView, id);
      if (downText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.player;
      LinearLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerImage;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerText;
      TextView playerText = ViewBindings.findChildViewById(rootView, id);
      if (playerText == null) {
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

      id = R.id.zan;
      LinearLayout zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      id = R.id.zanText;
      TextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // All ten children were found. The root itself must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemMusicSquareBinding((LinearLayout) rootView, down, downText, image, player,
          playerImage, playerText, subtitle, title, zan, zanText);
    }
    // The labelled block is left only by a break. Its id is turned into a resource name such as
    // "com.garrodex.lemonmusic:id/zanText" for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
