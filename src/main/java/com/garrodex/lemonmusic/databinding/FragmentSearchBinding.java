/*
 * Wraps the search screen's view tree, which has a ConstraintLayout root, and exposes eleven views
 * from it as typed, non-null fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing tree to bind, and both paths end in bind. bind looks up
 * every required view by ID and builds an instance only when all of them are found. If any view is
 * absent it throws rather than return a partly filled object, so once construction succeeds each
 * public field can be read without a null check.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.widget.flowLayout.FlowLayout;

import eightbitlab.com.blurview.BlurView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the tree. It stays private and is reached through getRoot, which fulfils the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout flAppPromotion;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final FlowLayout flowLayout2;

  @NonNull
  public final FlowLayout flowLayout3;

  @NonNull
  public final ImageView ivAppPromotionClose;

  @NonNull
  public final LinearLayout llFlowLayout3;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvAppPromotionTitle;

  @NonNull
  public final TextView tvQk;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull FrameLayout flAppPromotion, @NonNull FlowLayout flowLayout,
      @NonNull FlowLayout flowLayout2, @NonNull FlowLayout flowLayout3,
      @NonNull ImageView ivAppPromotionClose, @NonNull LinearLayout llFlowLayout3,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tvAppPromotionTitle, @NonNull TextView tvQk) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.flAppPromotion = flAppPromotion;
    this.flowLayout = flowLayout;
    this.flowLayout2 = flowLayout2;
    this.flowLayout3 = flowLayout3;
    this.ivAppPromotionClose = ivAppPromotionClose;
    this.llFlowLayout3 = llFlowLayout3;
    this.nestedScrollView2 = nestedScrollView2;
    this.rlSearch = rlSearch;
    this.tvAppPromotionTitle = tvAppPromotionTitle;
    this.tvQk = tvQk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the root. Attaching is done separately so that bind sees the same root either way.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message then reports.
    int id;
    missingId: {
      // Lookups run in field order, and each one sets id before it searches. The first absent view
      // ends the block, so only that view is named even when several are missing. For example, if
      // blurView is found but flAppPromotion is not, id holds R.id.flAppPromotion on exit. Each
      // result is cast to its declared field type, so a view of another class under a matching ID
      // throws ClassCastException instead.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.flAppPromotion;
      FrameLayout flAppPromotion = ViewBindings.findChildViewById(rootView, id);
      if (flAppPromotion == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout2;
      FlowLayout flowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout2 == null) {
        break missingId;
      }

      id = R.id.flow_layout3;
      FlowLayout flowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout3 == null) {
        break missingId;
      }

      id = R.id.ivAppPromotionClose;
      ImageView ivAppPromotionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAppPromotionClose == null) {
        break missingId;
      }

      id = R.id.ll_flow_layout3;
      LinearLayout llFlowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (llFlowLayout3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tvAppPromotionTitle;
      TextView tvAppPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_qk;
      TextView tvQk = ViewBindings.findChildViewById(rootView, id);
      if (tvQk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A tree with every ID present but a different root
      // class fails at this cast rather than with the missing-view error.
      return new FragmentSearchBinding((ConstraintLayout) rootView, blurView, flAppPromotion,
          flowLayout, flowLayout2, flowLayout3, ivAppPromotionClose, llFlowLayout3,
          nestedScrollView2, rlSearch, tvAppPromotionTitle, tvQk);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // that the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
