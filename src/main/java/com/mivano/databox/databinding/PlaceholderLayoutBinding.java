/*
 * Gives callers typed access to the placeholder layout's views without repeating lookups. Either
 * inflate overload builds the layout's root and passes it to bind. bind finds the image view and
 * the two text views by id, or throws an exception naming the first one it cannot find. On success
 * it wraps them and the root in one object with final fields.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class PlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself to LinearLayout and
   * passes it for both parameters, so a change made through either field affects one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvPlaceholderDesc;

  @NonNull
  public final TextView tvPlaceholderAction;

  @NonNull
  public final ImageView ivPlaceholder;

  private PlaceholderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvPlaceholderDesc, @NonNull TextView tvPlaceholderAction,
      @NonNull ImageView ivPlaceholder) {
    this.rootView = rootView;
    this.container = container;
    this.tvPlaceholderDesc = tvPlaceholderDesc;
    this.tvPlaceholderAction = tvPlaceholderAction;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root rather than the parent, which bind needs;
    // attaching, when asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderLayoutBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    // Lookups run in alphabetical order of id name, so if both iv_placeholder and
    // tv_placeholder_desc are absent, the exception names iv_placeholder.
    missingId: {
      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = (ImageView) rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_placeholder_action;
      TextView tvPlaceholderAction = (TextView) rootView.findViewById(id);
      if (tvPlaceholderAction == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_desc;
      TextView tvPlaceholderDesc = (TextView) rootView.findViewById(id);
      if (tvPlaceholderDesc == null) {
        break missingId;
      }

      return new PlaceholderLayoutBinding(container, container, tvPlaceholderDesc,
          tvPlaceholderAction, ivPlaceholder);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
