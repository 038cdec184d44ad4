/*
 * Binds the item_discovery_face_header layout, a RelativeLayout, to its avatar, edit and more
 * icons and its name and info texts. inflate creates the tree, and bind resolves the five children
 * in order: iv_avatar, iv_edit, iv_more, tv_info, then tv_name. The first failed lookup stops the
 * search and is reported by resource name, so later ids are never checked once one is missing.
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

public final class ItemDiscoveryFaceHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  private ItemDiscoveryFaceHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView editIcon, @NonNull ImageView moreIcon,
      @NonNull TextView info, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.editIcon = editIcon;
    this.moreIcon = moreIcon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryFaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryFaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_face_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryFaceHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // Checked last. If only tv_name is absent, the four earlier views are found and then
      // discarded, and the message names tv_name.
      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Three ImageView and two TextView arguments share types, so this order must match the
      // constructor's parameters; a swap would still compile but bind the wrong views.
      return new ItemDiscoveryFaceHeaderBinding((RelativeLayout) rootView, avatar, editIcon,
          moreIcon, info, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
