/*
 * Gives typed access to the views of one floating_toolbar_item_layout: an icon and a split view
 * inside a RelativeLayout root. inflate builds the tree and hands its root to bind. bind finds
 * both children by ID, then casts the root. A missing child ends in an exception that names the
 * first absent ID.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;

public final class FloatingToolbarItemLayoutBinding implements ViewBinding {
  /**
   * The layout root, cast by bind only after both children are found.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView floatingBarIcon;

  /**
   * Declared as plain View, so any view type with this ID is accepted without a class mismatch.
   */
  @NonNull
  public final View floatingBarItemSplit;

  public FloatingToolbarItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView floatingBarIcon, @NonNull View floatingBarItemSplit) {
    this.rootView = rootView;
    this.floatingBarIcon = floatingBarIcon;
    this.floatingBarItemSplit = floatingBarItemSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingToolbarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingToolbarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_toolbar_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingToolbarItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search. A break therefore leaves the failing ID behind for the error
    // message, and the split view is not searched if the icon is absent.
    missingId: {
      id = R.id.floating_bar_icon;
      ImageView floatingBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingBarIcon == null) {
        break missingId;
      }

      id = R.id.floating_bar_item_split;
      View floatingBarItemSplit = ViewBindings.findChildViewById(rootView, id);
      if (floatingBarItemSplit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, so a root of the wrong type raises
      // ClassCastException only when both children were found.
      return new FloatingToolbarItemLayoutBinding((RelativeLayout) rootView, floatingBarIcon,
          floatingBarItemSplit);
    }
    // Builds a message such as one ending in id/floating_bar_icon when the icon is not in the
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
