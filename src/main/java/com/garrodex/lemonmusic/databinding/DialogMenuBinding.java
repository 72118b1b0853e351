/*
 * Binds the dialog_menu layout, a LinearLayout root that holds one required RecyclerView. bind
 * exposes the root twice, through getRoot and as line1. It then looks up the RecyclerView and
 * throws naming it if it is absent.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout line1,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.line1 = line1;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the layout root itself, which it also
    // stores as line1.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // The root layout itself is line1.
    LinearLayout line1 = (LinearLayout) rootView;

    int id;
    // Only one lookup follows, so the exception can only ever name recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // line1 and rootView are the same object, so both fields always refer to the root. A root
      // that is not a LinearLayout has already failed at the earlier cast, before any lookup.
      return new DialogMenuBinding((LinearLayout) rootView, line1, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
