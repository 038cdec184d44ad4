/*
 * Binds a discovery face card whose CardView root holds a LinearLayout, a CommonIndicator, avatar
 * and mask images, and two text views. Inflation from layout_discovery_faces_item feeds bind,
 * which looks up six children in a fixed order. bind either builds the binding or throws, naming
 * the first absent id. The constructor is private and is reached only after every lookup succeeds,
 * so each public field is non-null for the life of the object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class LayoutDiscoveryFacesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: bind stores the root view here as well as in rootView.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout faceInfoLl;

  @NonNull
  public final CommonIndicator iconSelectCi;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private LayoutDiscoveryFacesItemBinding(@NonNull CardView rootView,
      @NonNull CardView container, @NonNull LinearLayout faceInfoLl,
      @NonNull CommonIndicator iconSelectCi, @NonNull ImageView ivAvatar, @NonNull ImageView ivMask,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.faceInfoLl = faceInfoLl;
    this.iconSelectCi = iconSelectCi;
    this.ivAvatar = ivAvatar;
    this.ivMask = ivMask;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated card keeps default layout params and stays unattached until a
   * caller adds it.
   */
  @NonNull
  public static LayoutDiscoveryFacesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryFacesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discovery_faces_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryFacesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      CardView container = (CardView) rootView;

      // Lookup order decides the report: if face_info_ll and tv_name are both absent, the block is
      // left at face_info_ll and the message names only that id.
      id = R.id.face_info_ll;
      LinearLayout faceInfoLl = rootView.findViewById(id);
      if (faceInfoLl == null) {
        break missingId;
      }

      id = R.id.icon_select_ci;
      // A view under this id that is not a CommonIndicator fails here with ClassCastException, not
      // with the missing-view message.
      CommonIndicator iconSelectCi = rootView.findViewById(id);
      if (iconSelectCi == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutDiscoveryFacesItemBinding((CardView) rootView, container, faceInfoLl,
          iconSelectCi, ivAvatar, ivMask, tvInfo, tvName);
    }
    // Resolves the numeric id into its package:type/entry name, so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
