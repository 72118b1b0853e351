/*
 * Holds the views of the fragment_home layout as typed fields for the code that drives that
 * screen. The inflate overloads create the view tree and pass its root to bind. Bind checks nine
 * ids one after another and builds the object only if all are present, with a ConstraintLayout
 * root. Otherwise it throws, naming the first id it failed to find.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garrodex.lemonmusic.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout flAppPromotion;

  @NonNull
  public final ImageView ivAppPromotionClose;

  @NonNull
  public final ImageButton ivNotification;

  @NonNull
  public final ImageButton ivQQ;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvAppPromotionTitle;

  /**
   * Reached only from bind after all nine lookups succeed, so each field is guaranteed non-null
   * for the life of the object.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull FrameLayout flAppPromotion, @NonNull ImageView ivAppPromotionClose,
      @NonNull ImageButton ivNotification, @NonNull ImageButton ivQQ,
      @NonNull NestedScrollView nestedScrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSearch, @NonNull TextView tvAppPromotionTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.flAppPromotion = flAppPromotion;
    this.ivAppPromotionClose = ivAppPromotionClose;
    this.ivNotification = ivNotification;
    this.ivQQ = ivQQ;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.tvAppPromotionTitle = tvAppPromotionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; the parent, when given, is used
    // only to build layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated, for instance by a fragment, and finds its children
   * without inflating again.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, the throw below still knows which
      // view was missing.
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

      id = R.id.ivAppPromotionClose;
      ImageView ivAppPromotionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAppPromotionClose == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageButton ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivQQ;
      ImageButton ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; a different root class fails
      // here with ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, blurView, flAppPromotion,
          ivAppPromotionClose, ivNotification, ivQQ, nestedScrollView, refreshLayout, rlSearch,
          tvAppPromotionTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
