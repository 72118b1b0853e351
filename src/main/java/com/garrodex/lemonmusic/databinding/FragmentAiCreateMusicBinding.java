/*
 * Binds the music-creation form layout, whose root is a LinearLayout, to twelve typed child views:
 * two switches, two text inputs, a chip group, a spinner, an image, two text views and three
 * layouts. Both inflate overloads go through bind, and bind is also the entry point for a root
 * that was inflated elsewhere. bind looks up the children one by one in a fixed order and stops at
 * the first one missing, naming it in a NullPointerException. The private constructor runs only
 * after all twelve lookups succeed, so an instance never holds a null field.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.garrodex.lemonmusic.R;

public final class FragmentAiCreateMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * advancedModel and pureMusicModel are both SwitchButton instances from the kyleduo library, so
   * callers read their state through that class, not a platform Switch.
   */
  @NonNull
  public final SwitchButton advancedModel;

  /**
   * create and nameEditLayout are ShapeLinearLayout containers, so click or visibility handling
   * targets a layout rather than a button widget.
   */
  @NonNull
  public final ShapeLinearLayout create;

  @NonNull
  public final AppCompatEditText descriptionEdit;

  /**
   * Although it is named flowLayout, this field is a ChipGroup, unlike the custom FlowLayout held
   * by FlowLayoutBinding, and callers must use ChipGroup methods.
   */
  @NonNull
  public final ChipGroup flowLayout;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final AppCompatTextView moreStyle;

  @NonNull
  public final ShapeLinearLayout nameEditLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final SwitchButton pureMusicModel;

  /**
   * spinner is an AppCompatSpinner, so callers fill it through an adapter set on this view.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final AppCompatEditText titleEdit;

  /**
   * The parameter order must match the argument order in bind exactly, because several parameters
   * share a type and a swap would still compile.
   */
  private FragmentAiCreateMusicBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton advancedModel, @NonNull ShapeLinearLayout create,
      @NonNull AppCompatEditText descriptionEdit, @NonNull ChipGroup flowLayout,
      @NonNull ImageView ivRefresh, @NonNull AppCompatTextView moreStyle,
      @NonNull ShapeLinearLayout nameEditLayout, @NonNull AppCompatTextView nameText,
      @NonNull SwitchButton pureMusicModel, @NonNull AppCompatSpinner spinner,
      @NonNull LinearLayout styleLayout, @NonNull AppCompatEditText titleEdit) {
    this.rootView = rootView;
    this.advancedModel = advancedModel;
    this.create = create;
    this.descriptionEdit = descriptionEdit;
    this.flowLayout = flowLayout;
    this.ivRefresh = ivRefresh;
    this.moreStyle = moreStyle;
    this.nameEditLayout = nameEditLayout;
    this.nameText = nameText;
    this.pureMusicModel = pureMusicModel;
    this.spinner = spinner;
    this.styleLayout = styleLayout;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCreateMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root, which the caller is expected to add
    // to a container or return from a fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCreateMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout root so bind can search
    // beneath it.
    View root = inflater.inflate(R.layout.fragment_ai_create_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCreateMusicBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The twelve lookups run in this fixed order. Example: if spinner and titleEdit are both
      // absent, the break after spinner leaves id at R.id.spinner, so only spinner is reported and
      // titleEdit is never searched.
      id = R.id.advancedModel;
      SwitchButton advancedModel = ViewBindings.findChildViewById(rootView, id);
      if (advancedModel == null) {
        break missingId;
      }

      id = R.id.create;
      ShapeLinearLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.descriptionEdit;
      AppCompatEditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      // The assignment casts the view to ChipGroup, so a layout that declares flowLayout with
      // another class throws ClassCastException here, not the NullPointerException below.
      id = R.id.flowLayout;
      ChipGroup flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.moreStyle;
      AppCompatTextView moreStyle = ViewBindings.findChildViewById(rootView, id);
      if (moreStyle == null) {
        break missingId;
      }

      id = R.id.nameEditLayout;
      ShapeLinearLayout nameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameEditLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pureMusicModel;
      SwitchButton pureMusicModel = ViewBindings.findChildViewById(rootView, id);
      if (pureMusicModel == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.styleLayout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      AppCompatEditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be a LinearLayout, and the cast
      // happens only once every child has been found.
      return new FragmentAiCreateMusicBinding((LinearLayout) rootView, advancedModel, create,
          descriptionEdit, flowLayout, ivRefresh, moreStyle, nameEditLayout, nameText,
          pureMusicModel, spinner, styleLayout, titleEdit);
    }
    // The message uses the resource name rather than the raw integer, so the failing view can be
    // identified from its XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
