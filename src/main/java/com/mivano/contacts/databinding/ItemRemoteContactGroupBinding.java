/*
 * Holds typed references to the item_remote_contact_group layout, whose only child looked up is
 * the title text; the root RelativeLayout also serves as clickArea. inflate inflates without
 * attaching through the inflater, adds the root to the parent only when asked, then calls bind,
 * which casts the root and fails with the title's resource name if the title is absent.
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

public final class ItemRemoteContactGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clickArea;

  @NonNull
  public final TextView tvTitle;

  public ItemRemoteContactGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clickArea, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemRemoteContactGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remote_contact_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteContactGroupBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before the title
      // lookup runs.
      RelativeLayout clickArea = (RelativeLayout) rootView;

      // With a single lookup, id is always the title's id when the exception below is thrown.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRemoteContactGroupBinding((RelativeLayout) rootView, clickArea, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
