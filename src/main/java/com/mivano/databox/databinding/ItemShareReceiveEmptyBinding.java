/*
 * Binds the empty-state layout for received shares: inflate loads it, and bind pulls out an
 * ImageView and a TextView by id and keeps them with the RelativeLayout root. container is not
 * looked up; it is the root itself, so it and getRoot share one object. A missing child aborts
 * bind with a NullPointerException naming its id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemShareReceiveEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView errorText;

  private ItemShareReceiveEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareReceiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareReceiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root for bind; addView then
    // attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_receive_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareReceiveEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivError;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // This is a cast of the root itself, so it cannot be missing; a root that is not a
      // RelativeLayout throws ClassCastException here, after ivError has already been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvError;
      TextView errorText = (TextView) rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      return new ItemShareReceiveEmptyBinding((RelativeLayout) rootView, icon, container,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
