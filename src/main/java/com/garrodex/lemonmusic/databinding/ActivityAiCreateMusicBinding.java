/*
 * View binding for activity_ai_create_music. inflate builds the layout, and bind looks up each
 * required child by id and returns an instance whose final fields hold those views. bind checks
 * the ids in a fixed order inside a labeled block. The first missing view breaks out of the block
 * with id still set to its id, and that id's resource name goes into a NullPointerException. The
 * root view is cast to FrameLayout, so the layout's root must be a FrameLayout.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrodex.lemonmusic.R;

public final class ActivityAiCreateMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView square;

  @NonNull
  public final FrameLayout squareLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAiCreateMusicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull FrameLayout flAd, @NonNull ImageView ivCloseAd,
      @NonNull SlidingTabLayout mSlidingTabLayout, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView square, @NonNull FrameLayout squareLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fl = fl;
    this.flAd = flAd;
    this.ivCloseAd = ivCloseAd;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mainLayout = mainLayout;
    this.square = square;
    this.squareLayout = squareLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreateMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreateMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so that the root itself is returned rather than
    // the parent. When attachToParent is true, the root is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_create_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreateMusicBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the code after the block knows which
    // view was missing.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivCloseAd;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.mSlidingTabLayout;
      SlidingTabLayout mSlidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSlidingTabLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.square;
      AppCompatTextView square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      id = R.id.squareLayout;
      FrameLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root is cast because the binding stores
      // it as a FrameLayout.
      return new ActivityAiCreateMusicBinding((FrameLayout) rootView, fl, flAd, ivCloseAd,
          mSlidingTabLayout, mainLayout, square, squareLayout, viewPager);
    }
    // getResourceName gives the full resource name of the missing id, including its package and
    // type, so the exception message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
