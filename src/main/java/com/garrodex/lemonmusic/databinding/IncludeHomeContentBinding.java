/*
 * Binds the home content layout to eighteen typed fields under a LinearLayout root. The fields
 * include a Banner, a CardView with images, image buttons, two RecyclerViews and several
 * TextViews. Seventeen of the fields are found by ID under the root, while llContent is simply the
 * root itself. Both inflate overloads hand the tree to bind, which checks the lookups in field
 * order and stops at the first that returns null. It then throws with that view's resource name,
 * so an instance exists only when every field refers to a real view.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.widget.MarqueeTextView;
import com.garrodex.lemonmusic.widget.RecyclerViewAtViewPager2;
import com.youth.banner.Banner;

public final class IncludeHomeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final ImageButton ivPlayOrPause;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView2;

  @NonNull
  public final TextView tvAllSongList;

  @NonNull
  public final TextView tvDy;

  @NonNull
  public final TextView tvKuWoSongListMore;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMusicTop;

  @NonNull
  public final TextView tvSongImport;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvWhite;

  /**
   * Private, so bind is the only place that builds an instance, once all lookups have succeeded.
   */
  private IncludeHomeContentBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CardView cvAd, @NonNull ImageView ivAd, @NonNull ImageView ivAdClose,
      @NonNull ImageView ivCover, @NonNull ImageButton ivPlay, @NonNull ImageButton ivPlayOrPause,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerViewAtViewPager2 recyclerView2, @NonNull TextView tvAllSongList,
      @NonNull TextView tvDy, @NonNull TextView tvKuWoSongListMore, @NonNull TextView tvLike,
      @NonNull TextView tvMusicTop, @NonNull TextView tvSongImport,
      @NonNull MarqueeTextView tvTitle, @NonNull TextView tvWhite) {
    this.rootView = rootView;
    this.banner = banner;
    this.cvAd = cvAd;
    this.ivAd = ivAd;
    this.ivAdClose = ivAdClose;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivPlayOrPause = ivPlayOrPause;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvAllSongList = tvAllSongList;
    this.tvDy = tvDy;
    this.tvKuWoSongListMore = tvKuWoSongListMore;
    this.tvLike = tvLike;
    this.tvMusicTop = tvMusicTop;
    this.tvSongImport = tvSongImport;
    this.tvTitle = tvTitle;
    this.tvWhite = tvWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When attachToParent is true, parent must not
    // be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.include_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeContentBinding bind(@NonNull View rootView) {
    // Keeps the last ID assigned before a break, so the thrown message names the view whose lookup
    // failed.
    int id;
    missingId: {
      // Each lookup result is cast to its field's declared type. A view of another class under a
      // matching ID would throw ClassCastException rather than reach the missing-view path.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cvAd;
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivAdClose;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayOrPause;
      ImageButton ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      // llContent is the root view itself
      LinearLayout llContent = (LinearLayout) rootView;

      // No id is assigned for llContent, because the cast cannot cause a break. If a later lookup
      // fails, id names that later view, and if the root is not a LinearLayout the cast throws
      // ClassCastException before this point.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      // The view under recyclerView2 must be a RecyclerViewAtViewPager2, not just any
      // RecyclerView, for this assignment to succeed.
      RecyclerViewAtViewPager2 recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.tvAllSongList;
      TextView tvAllSongList = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSongList == null) {
        break missingId;
      }

      id = R.id.tvDy;
      TextView tvDy = ViewBindings.findChildViewById(rootView, id);
      if (tvDy == null) {
        break missingId;
      }

      id = R.id.tvKuWoSongListMore;
      TextView tvKuWoSongListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKuWoSongListMore == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMusicTop;
      TextView tvMusicTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTop == null) {
        break missingId;
      }

      id = R.id.tvSongImport;
      TextView tvSongImport = ViewBindings.findChildViewById(rootView, id);
      if (tvSongImport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The view under tvTitle must be a MarqueeTextView to satisfy this field's type.
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhite;
      TextView tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llContent, which is why both fields
      // refer to one view.
      return new IncludeHomeContentBinding((LinearLayout) rootView, banner, cvAd, ivAd, ivAdClose,
          ivCover, ivPlay, ivPlayOrPause, llContent, recyclerView, recyclerView2, tvAllSongList,
          tvDy, tvKuWoSongListMore, tvLike, tvMusicTop, tvSongImport, tvTitle, tvWhite);
    }
    // Reached only through a break. The numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
