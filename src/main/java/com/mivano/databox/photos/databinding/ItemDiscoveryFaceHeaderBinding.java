/*
 * Binds the item_discovery_face_header layout, whose root is a RelativeLayout. It holds three
 * ImageViews and two TextViews that are found by id. The root is also exposed a second time as
 * headerLayoutRoot. The inflate overloads produce the view tree and pass it to bind. Bind fills
 * the binding only when all five children are found, and otherwise throws with the first missing
 * id. getRoot and each static method first offer the call to the static ISurgeon hook, returning
 * its result instead when InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.photos.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemDiscoveryFaceHeaderBinding implements ViewBinding {
  /**
   * Read into a local at the start of each method, so the support check and the dispatch use one
   * instance.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView. Bind takes it by casting the root, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout headerLayoutRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views unchecked; bind passes the root twice, as rootView and as headerLayoutRoot.
   */
  public ItemDiscoveryFaceHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayoutRoot, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull ImageView ivMore, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.headerLayoutRoot = headerLayoutRoot;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivMore = ivMore;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1237246501")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1237246501", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryFaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1950239967")) {
      return (ItemDiscoveryFaceHeaderBinding) surgeon.surgeon$dispatch("-1950239967",
          new Object[]{inflater});
    }
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryFaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1859296452")) {
      return (ItemDiscoveryFaceHeaderBinding) surgeon.surgeon$dispatch("1859296452",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToParent false so that the parent only provides layout params.
    // Attaching goes through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_discovery_face_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryFaceHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1596902133")) {
      return (ItemDiscoveryFaceHeaderBinding) surgeon.surgeon$dispatch("-1596902133",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // The cast runs before any id is assigned. A root of another type throws ClassCastException
      // here, before the missing-view path can be reached.
      RelativeLayout headerLayoutRoot = (RelativeLayout) rootView;

      // Lookups run avatar, edit, more, info, name. Each sets id first, so a break leaves id
      // naming the first child not found.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and headerLayoutRoot receive the same reference.
      return new ItemDiscoveryFaceHeaderBinding((RelativeLayout) rootView, headerLayoutRoot,
          ivAvatar, ivEdit, ivMore, tvInfo, tvName);
    }
    // Example: with tv_name absent and the other four present, the block is left with id at
    // R.id.tv_name. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
