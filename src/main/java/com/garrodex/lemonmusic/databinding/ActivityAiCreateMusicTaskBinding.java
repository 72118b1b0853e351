/*
 * Binds the activity_ai_create_music_task layout to typed fields. The static inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by id, and the
 * private constructor stores them in final fields. The root must be a LinearLayout and all nine
 * ids must resolve; otherwise bind throws before any binding exists. Callers take getRoot for
 * display and reach the children through the public fields, which are fixed after construction.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.LoadingView;
import com.garrodex.lemonmusic.R;

public final class ActivityAiCreateMusicTaskBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView state;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these fields
   * is ever null.
   */
  private ActivityAiCreateMusicTaskBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataLayout, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorMsg, @NonNull FrameLayout fl, @NonNull LinearLayout loadingLayout,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rv, @NonNull TextView state,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.errorLayout = errorLayout;
    this.errorMsg = errorMsg;
    this.fl = fl;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.rv = rv;
    this.state = state;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreateMusicTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreateMusicTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params while the add stays
    // here. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_create_music_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreateMusicTaskBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a break leaves the block, it still holds the first id
    // that was not found.
    int id;
    missingId: {
      id = R.id.dataLayout;
      FrameLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityAiCreateMusicTaskBinding((LinearLayout) rootView, dataLayout, errorLayout,
          errorMsg, fl, loadingLayout, loadingView, rv, state, toolbar);
    }
    // Only reached through a break. The failing id becomes its full resource name for the message,
    // e.g. "com.garrodex.lemonmusic:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
