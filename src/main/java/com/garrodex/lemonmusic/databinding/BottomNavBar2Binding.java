/*
 * Binds the bottom_nav_bar2 layout, a ConstraintLayout root with seven required children: a
 * BlurView, a CardView, two ImageViews, a PlayPauseView, a nested ConstraintLayout and a
 * MarqueeTextView. The inflate overloads build the view tree and delegate to bind, which resolves
 * the children in declaration order and builds a holder with final fields. Callers then reach the
 * widgets through the public fields and the root through getRoot.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.widget.MarqueeTextView;
import com.garrodex.lemonmusic.widget.PlayPauseView;

import eightbitlab.com.blurview.BlurView;

public final class BottomNavBar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final PlayPauseView ivStartOrPause;

  @NonNull
  public final ConstraintLayout playBar;

  @NonNull
  public final MarqueeTextView tvTitle;

  private BottomNavBar2Binding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull ImageView ivPlayList,
      @NonNull PlayPauseView ivStartOrPause, @NonNull ConstraintLayout playBar,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.ivPlayList = ivPlayList;
    this.ivStartOrPause = ivStartOrPause;
    this.playBar = playBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout root itself. Attaching
    // happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_nav_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBar2Binding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null. If cvCover and every later view are
    // missing, only cvCover is reported, because id still holds R.id.cvCover when the break leaves
    // the block.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlayList;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.ivStartOrPause;
      PlayPauseView ivStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOrPause == null) {
        break missingId;
      }

      // playBar is a ConstraintLayout found below the root by its ID, separate from rootView even
      // though both have the same type.
      id = R.id.playBar;
      ConstraintLayout playBar = ViewBindings.findChildViewById(rootView, id);
      if (playBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout; any other type
      // throws ClassCastException after all lookups succeed.
      return new BottomNavBar2Binding((ConstraintLayout) rootView, blurView, cvCover, ivCover,
          ivPlayList, ivStartOrPause, playBar, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
