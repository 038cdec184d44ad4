/*
 * Holds typed references to the views of the item_remote_contact layout: a divider, a selection
 * indicator and a name text, plus the root, which doubles as clickArea. inflate inflates the
 * layout without attaching through the inflater, optionally adds the root to the parent, and
 * delegates to bind. bind checks the three children in a fixed order and stops at the first one
 * absent, throwing with that view's resource name.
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
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemRemoteContactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout clickArea;

  @NonNull
  public final CommonIndicator indicatorSelected;

  @NonNull
  public final TextView tvName;

  public ItemRemoteContactBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull RelativeLayout clickArea, @NonNull CommonIndicator indicatorSelected,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clickArea = clickArea;
    this.indicatorSelected = indicatorSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails on addView, so callers pairing true with a
   * parent must pass one.
   */
  @NonNull
  public static ItemRemoteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remote_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteContactBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      // The divider is checked before the root is cast, so a wrong-typed root that also lacks the
      // divider reports the missing divider rather than a ClassCastException.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // clickArea is the root itself, so clickArea and rootView always reference the same object.
      RelativeLayout clickArea = (RelativeLayout) rootView;

      id = R.id.indicatorSelected;
      CommonIndicator indicatorSelected = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemRemoteContactBinding((RelativeLayout) rootView, bottomDivider, clickArea,
          indicatorSelected, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
