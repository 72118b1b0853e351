/*
 * Holds the views of the fragment_me layout as typed fields so the code for that screen can use
 * them directly. Both inflate overloads produce the view tree and give its root to bind, which
 * looks up twenty-one ids in a fixed order. Any lookup that returns null ends the search and
 * raises an exception naming that id; if all are found, the root is cast to FrameLayout and stored
 * with the views. Each field is assigned once in the private constructor and never changes.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final CardView cvLike;

  @NonNull
  public final CardView cvLocal;

  @NonNull
  public final CardView cvLs;

  @NonNull
  public final ImageButton ivAdd;

  @NonNull
  public final ImageButton ivInput;

  @NonNull
  public final ImageView ivLikeCover;

  @NonNull
  public final ImageView ivLocal;

  @NonNull
  public final ImageView ivLs;

  @NonNull
  public final ImageButton ivMore;

  @NonNull
  public final ImageButton ivSetting;

  @NonNull
  public final ImageButton ivShare;

  @NonNull
  public final ImageView ivUserHeadPortrait;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFs;

  @NonNull
  public final TextView tvGz;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final TextView tvUserName;

  /**
   * Callable only from bind, which passes it views that were all found, so no field can be null
   * afterwards.
   */
  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull ConstraintLayout clUserInfo, @NonNull CardView cvLike, @NonNull CardView cvLocal,
      @NonNull CardView cvLs, @NonNull ImageButton ivAdd, @NonNull ImageButton ivInput,
      @NonNull ImageView ivLikeCover, @NonNull ImageView ivLocal, @NonNull ImageView ivLs,
      @NonNull ImageButton ivMore, @NonNull ImageButton ivSetting, @NonNull ImageButton ivShare,
      @NonNull ImageView ivUserHeadPortrait, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView, @NonNull TextView tvFs,
      @NonNull TextView tvGz, @NonNull TextView tvLv, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clUserInfo = clUserInfo;
    this.cvLike = cvLike;
    this.cvLocal = cvLocal;
    this.cvLs = cvLs;
    this.ivAdd = ivAdd;
    this.ivInput = ivInput;
    this.ivLikeCover = ivLikeCover;
    this.ivLocal = ivLocal;
    this.ivLs = ivLs;
    this.ivMore = ivMore;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivUserHeadPortrait = ivUserHeadPortrait;
    this.linearLayout6 = linearLayout6;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvFs = tvFs;
    this.tvGz = tvGz;
    this.tvLv = tvLv;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller gets a detached root and must place it in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately means the parent is used only for layout
    // params, never attached here.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // If attachToParent is true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Serves both the inflate path and roots inflated elsewhere; it neither inflates nor attaches,
   * it only looks up and validates.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the return and lands on the throw below, so the object is
    // never built with some views missing.
    missingId: {
      // The id is kept current before each lookup, so a break leaves it pointing at the missing
      // view. With no ivLs in the layout, the first nine lookups succeed, id becomes R.id.ivLs,
      // its lookup returns null, and the eleven ids after it are never checked.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cvLike;
      CardView cvLike = ViewBindings.findChildViewById(rootView, id);
      if (cvLike == null) {
        break missingId;
      }

      id = R.id.cvLocal;
      CardView cvLocal = ViewBindings.findChildViewById(rootView, id);
      if (cvLocal == null) {
        break missingId;
      }

      id = R.id.cvLs;
      CardView cvLs = ViewBindings.findChildViewById(rootView, id);
      if (cvLs == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageButton ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivInput;
      ImageButton ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.ivLikeCover;
      ImageView ivLikeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCover == null) {
        break missingId;
      }

      id = R.id.ivLocal;
      ImageView ivLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLocal == null) {
        break missingId;
      }

      id = R.id.ivLs;
      ImageView ivLs = ViewBindings.findChildViewById(rootView, id);
      if (ivLs == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageButton ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageButton ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageButton ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserHeadPortrait;
      ImageView ivUserHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadPortrait == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Typed as the plain androidx RecyclerView, unlike the download layout, where the same role
      // uses RecyclerViewEmptySupport; a view of another class with this id fails this assignment
      // with ClassCastException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFs;
      TextView tvFs = ViewBindings.findChildViewById(rootView, id);
      if (tvFs == null) {
        break missingId;
      }

      id = R.id.tvGz;
      TextView tvGz = ViewBindings.findChildViewById(rootView, id);
      if (tvGz == null) {
        break missingId;
      }

      id = R.id.tvLv;
      TextView tvLv = ViewBindings.findChildViewById(rootView, id);
      if (tvLv == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass; a different root class throws
      // ClassCastException even after all twenty-one children were found.
      return new FragmentMeBinding((FrameLayout) rootView, blurView, clUserInfo, cvLike, cvLocal,
          cvLs, ivAdd, ivInput, ivLikeCover, ivLocal, ivLs, ivMore, ivSetting, ivShare,
          ivUserHeadPortrait, linearLayout6, llContent, recyclerView, tvFs, tvGz, tvLv, tvUserName);
    }
    // Reached only when a lookup returned null. The resource name, such as
    // "com.garrodex.lemonmusic:id/tvUserName", is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
