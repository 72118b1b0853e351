/*
 * Binds the dialog_file_select layout: a LinearLayout root with five required children, a
 * CheckBox, an ImageView, a RecyclerView and two TextViews. inflate builds the view tree and
 * passes its root to bind. bind resolves each child in turn and returns a holder exposing them as
 * public final fields, or throws naming the first child it could not find.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class DialogFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNowPath;

  @NonNull
  public final TextView tvStartScan;

  private DialogFileSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imgBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvNowPath,
      @NonNull TextView tvStartScan) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tvNowPath = tvNowPath;
    this.tvStartScan = tvStartScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the returned view is
    // always the layout root. When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileSelectBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that was not found.
    int id;
    // Field names are camelCase while the resource IDs here use underscores; for example, imgBack
    // is looked up as R.id.img_back. Renaming an ID in the layout must be matched here.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If only the two TextViews are missing, id is R.id.tv_now_path when the break runs, so the
      // message names tv_now_path, not tv_start_scan.
      id = R.id.tv_now_path;
      TextView tvNowPath = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPath == null) {
        break missingId;
      }

      id = R.id.tv_start_scan;
      TextView tvStartScan = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScan == null) {
        break missingId;
      }

      return new DialogFileSelectBinding((LinearLayout) rootView, checkBox, imgBack, recyclerView,
          tvNowPath, tvStartScan);
    }
    // getResourceName gives the full name of the failing ID for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
