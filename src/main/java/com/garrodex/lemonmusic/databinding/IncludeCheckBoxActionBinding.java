/*
 * Gives typed access to an action item, an image button and a text label inside a LinearLayout
 * root. Both inflate overloads end in bind. bind requires both views to be present, returning a
 * complete binding or throwing with the first missing ID.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class IncludeCheckBoxActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivIcon;

  @NonNull
  public final TextView tvActionName;

  private IncludeCheckBoxActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivIcon, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCheckBoxActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCheckBoxActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is attached afterwards, and only when asked.
    View root = inflater.inflate(R.layout.include_check_box_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCheckBoxActionBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failed lookup's ID, so the message can name the missing
    // view.
    int id;
    missingId: {
      // The icon is checked before the label, so when both are missing only the icon's ID is
      // reported.
      id = R.id.ivIcon;
      ImageButton ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws before any instance exists.
      return new IncludeCheckBoxActionBinding((LinearLayout) rootView, ivIcon, tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
