/*
 * Binds the receive-list head layout, whose root is a LinearLayout: inflate loads the layout, and
 * bind finds an avatar ImageView and two TextViews by id. All four references are final and fixed
 * at construction, so a binding always describes the view tree it was built from. Lookups stop at
 * the first missing id and throw a NullPointerException naming it.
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

public final class ItemShareReceiveHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView selectAll;

  private ItemShareReceiveHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView order, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.order = order;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareReceiveHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareReceiveHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of the parent, which bind requires.
    // Attaching is done separately and only when attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.item_share_receive_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareReceiveHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView order = (TextView) rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAll = (TextView) rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if bind was called on a view whose root is not a
      // LinearLayout.
      return new ItemShareReceiveHeadBinding((LinearLayout) rootView, avatar, order, selectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
