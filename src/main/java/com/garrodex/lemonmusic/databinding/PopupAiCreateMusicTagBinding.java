/*
 * Binds the popup_ai_create_music_tag layout: a LinearLayout root holding a LinearLayout with id
 * tabLayout and a ViewPager. inflate creates the tree and hands the root to bind. bind looks up
 * tabLayout, then viewPager, and stores both in final fields through the private constructor. If
 * either is absent, the exception names the first one missing. A root that is not a LinearLayout
 * fails at the cast.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrodex.lemonmusic.R;

public final class PopupAiCreateMusicTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain LinearLayout, so only LinearLayout methods are available on it.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind once both children exist.
   */
  private PopupAiCreateMusicTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAiCreateMusicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAiCreateMusicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView then attaches it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_ai_create_music_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAiCreateMusicTagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so with both views absent the error names tabLayout.
    missingId: {
      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PopupAiCreateMusicTagBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The id of the failed lookup becomes a resource name such as
    // "com.garrodex.lemonmusic:id/viewPager" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
