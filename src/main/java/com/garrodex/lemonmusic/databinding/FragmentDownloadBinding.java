/*
 * Holds the views of the fragment_download layout as typed fields so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up nineteen ids in a fixed order. It builds the object only when every lookup succeeds;
 * the first missing id stops the search and raises an exception that names that id. The root is
 * expected to be a LinearLayout and is held privately behind getRoot. The fields are set once in
 * the private constructor and never change.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.widget.RecyclerViewEmptySupport;

public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDx;

  @NonNull
  public final ImageView imgDx2;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final ImageButton ivShare;

  @NonNull
  public final LinearLayout linLayout;

  @NonNull
  public final LinearLayout llAllPlay;

  @NonNull
  public final LinearLayout llAllSelect;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RecyclerViewEmptySupport recyclerView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerView2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Button test;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private FragmentDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDx,
      @NonNull ImageView imgDx2, @NonNull ImageView imgSettings, @NonNull ImageButton ivDelete,
      @NonNull ImageButton ivPlay, @NonNull ImageButton ivShare, @NonNull LinearLayout linLayout,
      @NonNull LinearLayout llAllPlay, @NonNull LinearLayout llAllSelect,
      @NonNull RadioButton radioButton, @NonNull RecyclerViewEmptySupport recyclerView,
      @NonNull RecyclerViewEmptySupport recyclerView2, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTop, @NonNull Button test, @NonNull TextView tvDelete,
      @NonNull TextView tvPlay, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgDx = imgDx;
    this.imgDx2 = imgDx2;
    this.imgSettings = imgSettings;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.linLayout = linLayout;
    this.llAllPlay = llAllPlay;
    this.llAllSelect = llAllSelect;
    this.radioButton = radioButton;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.refreshLayout = refreshLayout;
    this.rlTop = rlTop;
    this.test = test;
    this.tvDelete = tvDelete;
    this.tvPlay = tvPlay;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached to anything nor given layout
    // params from a parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's layout params from it
    // without attaching; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path goes through bind, so an inflated layout that lacks a required id fails here
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw below
    // it, with no per-view error code.
    missingId: {
      // The id is stored before each lookup, so after a break it still holds the id that failed.
      // For example, if img_dx2 is absent, imgDx is found, id becomes R.id.img_dx2, that lookup
      // returns null, and no later ids are checked.
      id = R.id.img_dx;
      // The lookup is generic and infers its return type from the variable, so a view that has
      // this id but a different class fails with a ClassCastException at this assignment, not with
      // the missing-view message.
      ImageView imgDx = ViewBindings.findChildViewById(rootView, id);
      if (imgDx == null) {
        break missingId;
      }

      id = R.id.img_dx2;
      ImageView imgDx2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDx2 == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageButton ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lin_Layout;
      LinearLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      id = R.id.ll_all_play;
      LinearLayout llAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (llAllPlay == null) {
        break missingId;
      }

      id = R.id.llAllSelect;
      LinearLayout llAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelect == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerViewEmptySupport recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here even after all the children were found.
      return new FragmentDownloadBinding((LinearLayout) rootView, imgDx, imgDx2, imgSettings,
          ivDelete, ivPlay, ivShare, linLayout, llAllPlay, llAllSelect, radioButton, recyclerView,
          recyclerView2, refreshLayout, rlTop, test, tvDelete, tvPlay, tvShare, tvTitle);
    }
    // Reached only through a break. It turns the numeric id into its resource name, such as
    // "com.garrodex.lemonmusic:id/tv_title", so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
