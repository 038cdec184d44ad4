/*
 * Holds typed references to the views of the item_local_contact layout so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the new root to
 * bind. bind casts the root, then looks up the icon image, the icon text and the name text among
 * the root's descendants in that order, and either builds the instance or throws on the first view
 * that is absent. clickArea and rootView are the same RelativeLayout object, so a listener set on
 * either lands on the whole row.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

public final class ItemLocalContactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clickArea;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvName;

  public ItemLocalContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clickArea, @NonNull ImageView ivIcon, @NonNull TextView tvIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.ivIcon = ivIcon;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no parent to turn its layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so matching layout params are built; attaching is done
    // by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_local_contact, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalContactBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with a ClassCastException, before any child
      // lookup runs.
      RelativeLayout clickArea = (RelativeLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLocalContactBinding((RelativeLayout) rootView, clickArea, ivIcon, tvIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
