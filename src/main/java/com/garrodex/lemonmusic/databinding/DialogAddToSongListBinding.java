/*
 * Binds the dialog_add_to_song_list layout: a LinearLayout root with an EdgeTransparentView and a
 * RecyclerView as required children. Callers get the holder either by inflating the layout,
 * optionally attaching it to a parent, or by binding a root they already have. bind checks both
 * children before building the holder, so a returned instance always has both fields set.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

import me.qinc.lib.edgetranslucent.EdgeTransparentView;

public final class DialogAddToSongListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdgeTransparentView edgeTransparentView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAddToSongListBinding(@NonNull LinearLayout rootView,
      @NonNull EdgeTransparentView edgeTransparentView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.edgeTransparentView = edgeTransparentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value equal to the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_add_to_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToSongListBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that was not found.
    int id;
    // edgeTransparentView is checked first, so if both children are missing the exception reports
    // only edgeTransparentView.
    missingId: {
      id = R.id.edgeTransparentView;
      EdgeTransparentView edgeTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (edgeTransparentView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // both children were found.
      return new DialogAddToSongListBinding((LinearLayout) rootView, edgeTransparentView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
