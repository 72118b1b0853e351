/*
 * Binds a dialog layout whose root is a LinearLayout to typed references for one ImageView and two
 * TextViews. Both inflate overloads end in bind, and a caller can also hand an already inflated
 * root straight to bind. bind looks up each child by ID and throws if any is absent, so it
 * constructs an instance only once every public field has a non-null view.
 */
package com.garrodex.lemonmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrodex.lemonmusic.R;

public final class DialogWeChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSaveWeChat;

  /**
   * Private, so bind is the only way to get an instance, and the three views are fixed for its
   * lifetime.
   */
  private DialogWeChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView4,
      @NonNull TextView tvOpen, @NonNull TextView tvSaveWeChat) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.tvOpen = tvOpen;
    this.tvSaveWeChat = tvSaveWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DialogWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, while a
    // non-null parent still supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_we_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the constructor call and falls through to the exception, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_save_we_chat;
      TextView tvSaveWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWeChat == null) {
        break missingId;
      }

      return new DialogWeChatBinding((LinearLayout) rootView, imageView4, tvOpen, tvSaveWeChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
