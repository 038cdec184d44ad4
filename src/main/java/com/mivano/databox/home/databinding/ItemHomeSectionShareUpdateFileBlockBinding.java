/*
 * Binds one file block, a LinearLayout row with two images and two text views, to typed fields.
 * The inflate overloads build a fresh root from the file-block layout, optionally add it to a
 * parent, and hand it to bind, which finds each child and throws at the first one that is absent.
 * The file group binding calls bind once for each of its two blocks, so a change to the required
 * ids here affects both rows. Each method first defers to the ISurgeon hook whenever the hook
 * reports support for that method's key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionShareUpdateFileBlockBinding implements ViewBinding {
  /**
   * Same hook pattern as the other bindings: a supported key replaces the method's result with the
   * return of surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  public ItemHomeSectionShareUpdateFileBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivImage, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivImage = ivImage;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1277098585")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1277098585", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionShareUpdateFileBlockBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-941356351")) {
      return (ItemHomeSectionShareUpdateFileBlockBinding) surgeon.surgeon$dispatch("-941356351",
          new Object[]{inflater});
    }
    // No parent and no attaching, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateFileBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1120815510")) {
      return (ItemHomeSectionShareUpdateFileBlockBinding) surgeon.surgeon$dispatch("-1120815510",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is always told not to attach. parent only supplies layout params here, and the
    // addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_share_update_file_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateFileBlockBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2124443599")) {
      return (ItemHomeSectionShareUpdateFileBlockBinding) surgeon.surgeon$dispatch("-2124443599",
          new Object[]{rootView});
    }
    // id is updated before each lookup so the failure path after the block can report the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout raises ClassCastException instead of the missing-view error.
      return new ItemHomeSectionShareUpdateFileBlockBinding((LinearLayout) rootView, ivAction,
          ivImage, tvInfo, tvName);
    }
    // If a root holds ivAction and ivImage but no tvInfo, the block breaks out at tvInfo, the
    // message names that resource, and tvName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
