/*
 * Binds the creation home screen layout, with a FrameLayout root, to twelve child views:
 * containers, ad views, a title bar, a SlidingTabLayout and a ViewPager. inflate builds the root
 * and delegates to bind, which checks each child in declaration order and throws at the first
 * missing one. Only after every lookup succeeds does it cast the root and build the binding, so
 * each public field holds a view found beneath that root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrodex.lemonmusic.R;

public final class FragmentAiCreateMusicHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * fl has the same type as the root, but bind finds it with findChildViewById, which skips the
   * root, so fl is always a descendant and never the root itself.
   */
  @NonNull
  public final FrameLayout fl;

  /**
   * flAd, ivAdIcon and ivCloseAd are separate views, so showing or hiding the ad area means
   * changing each of them or their common container.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * mSlidingTabLayout and viewPager come from separate lookups, so any link between tabs and pages
   * must be set up by the caller; bind does not connect them.
   */
  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView square;

  @NonNull
  public final FrameLayout squareLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final CardView titleBarCardView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor takes the twelve children in the same order as the fields, and bind must pass
   * them in that order, because several share FrameLayout, LinearLayout or ImageView types.
   */
  private FragmentAiCreateMusicHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull FrameLayout flAd, @NonNull ImageView ivAdIcon, @NonNull ImageView ivCloseAd,
      @NonNull LinearLayout llToolbar, @NonNull SlidingTabLayout mSlidingTabLayout,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView square,
      @NonNull FrameLayout squareLayout, @NonNull LinearLayout titleBar,
      @NonNull CardView titleBarCardView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fl = fl;
    this.flAd = flAd;
    this.ivAdIcon = ivAdIcon;
    this.ivCloseAd = ivCloseAd;
    this.llToolbar = llToolbar;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mainLayout = mainLayout;
    this.square = square;
    this.squareLayout = squareLayout;
    this.titleBar = titleBar;
    this.titleBarCardView = titleBarCardView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCreateMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCreateMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as this layout's root, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_ai_create_music_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCreateMusicHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups start with fl and end with viewPager. Example: with only ivCloseAd missing, the
      // breaks leave id at R.id.ivCloseAd after fl, flAd and ivAdIcon have been found, and
      // llToolbar onward are skipped.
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

      id = R.id.ivAdIcon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseAd;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // Assigning to a SlidingTabLayout local casts the found view, so a layout declaring
      // mSlidingTabLayout with another class fails with ClassCastException.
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

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarCardView;
      CardView titleBarCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCardView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast on the root runs only after all twelve lookups pass, so a missing
      // child is reported before a wrong root type.
      return new FragmentAiCreateMusicHomeBinding((FrameLayout) rootView, fl, flAd, ivAdIcon,
          ivCloseAd, llToolbar, mSlidingTabLayout, mainLayout, square, squareLayout, titleBar,
          titleBarCardView, viewPager);
    }
    // Every break reaches this point with id set to the ID of the lookup that failed, so the
    // message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
