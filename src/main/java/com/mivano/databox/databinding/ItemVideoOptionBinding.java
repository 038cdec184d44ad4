/*
 * Binds the item_video_option layout, whose root is itself a single TextView, so rootView and text
 * are the same object and bind performs no id lookups.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

import java.util.Objects;

public final class ItemVideoOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemVideoOptionBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoOptionBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-view path; the only null check is on the argument, which
    // throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Fails with ClassCastException if the view passed in is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemVideoOptionBinding((TextView) rootView, textView);
  }
}
