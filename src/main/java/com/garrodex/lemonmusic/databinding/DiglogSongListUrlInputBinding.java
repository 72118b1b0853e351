/*
 * Binds a song-list input layout with a ConstraintLayout root to one EditText and two TextViews.
 * The short inflate overload delegates to the long one, which inflates and optionally attaches the
 * view before handing the root to bind. bind resolves the children in a fixed order and reports
 * the first missing one by resource name. It returns an instance only after all three lookups
 * succeed.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class DiglogSongListUrlInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCopy;

  /**
   * Only bind calls this, so the fields always hold views that were found under the same root.
   */
  private DiglogSongListUrlInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvAdd, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvAdd = tvAdd;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiglogSongListUrlInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root have nothing to resolve against
    // when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiglogSongListUrlInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so the returned View is always the layout's
    // own root and can be passed to bind.
    View root = inflater.inflate(R.layout.diglog_song_list_url_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiglogSongListUrlInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Example: if tv_add is absent, id equals R.id.tv_add when the break runs, so the message
      // names tv_add and tv_copy is never looked up.
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and that check
      // happens only after all three lookups have passed.
      return new DiglogSongListUrlInputBinding((ConstraintLayout) rootView, etContent, tvAdd,
          tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
