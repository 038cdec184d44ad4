/*
 * Holds typed references to the item_remote_contact_overall_status layout: two texts, for the last
 * operation time and the remote contacts count, under a RelativeLayout root. inflate inflates the
 * layout, adds the root to the parent only when asked, and hands it to bind. bind looks up the two
 * texts in order and throws naming the first one absent; unlike the other row bindings here, no
 * click area is exposed.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

public final class ItemRemoteContactOverallStatusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvLastOperationTime;

  @NonNull
  public final TextView tvRemoteContactsCount;

  public ItemRemoteContactOverallStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLastOperationTime, @NonNull TextView tvRemoteContactsCount) {
    this.rootView = rootView;
    this.tvLastOperationTime = tvLastOperationTime;
    this.tvRemoteContactsCount = tvRemoteContactsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteContactOverallStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attachment happens in the next
   * step, and a true flag needs a non-null parent.
   */
  @NonNull
  public static ItemRemoteContactOverallStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remote_contact_overall_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteContactOverallStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.tvLastOperationTime;
      TextView tvLastOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOperationTime == null) {
        break missingId;
      }

      // Reached only when the first text was found, so the exception below names at most one
      // missing view, the first absent in order.
      id = R.id.tvRemoteContactsCount;
      TextView tvRemoteContactsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteContactsCount == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root of the wrong type with
      // both texts present fails at this point with a ClassCastException.
      return new ItemRemoteContactOverallStatusBinding((RelativeLayout) rootView,
          tvLastOperationTime, tvRemoteContactsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
