/*
 * Binds an empty-state layout with a LinearLayout root containing an icon, a message, a hint and a
 * text action. inflate builds the tree detached, optionally attaches it, and passes the root to
 * bind. bind finds four children by ID and reuses the root as layoutRoot, throwing a
 * NullPointerException naming the first child that is missing. Every method first checks whether a
 * static dispatcher handles the call and returns its result if so.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  /**
   * A TextView here, unlike the LinearLayout of the same ID in LayoutEmptyLuckyViewBinding.
   */
  @NonNull
  public final TextView btAction;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * Same object as rootView when created by bind.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final TextView tvEmptyList;

  public LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btAction,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvContentHint, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutRoot = layoutRoot;
    this.tvContentHint = tvContentHint;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1462537016")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1462537016", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "993434123")) {
      return (LayoutEmptyViewBinding) surgeon.surgeon$dispatch("993434123", new Object[]{inflater});
    }
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "331473312")) {
      return (LayoutEmptyViewBinding) surgeon.surgeon$dispatch("331473312", new Object[]{inflater, parent, attachToParent});
    }
    // parent is used for layout params only. It is attached below only when attachToParent is
    // true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1207916153")) {
      return (LayoutEmptyViewBinding) surgeon.surgeon$dispatch("1207916153", new Object[]{rootView});
    }
    int id;
    // Each lookup that returns null leaves this block with id still set to its ID; the return is
    // reached only when all four children are found.
    missingId: {
      id = R.id.btAction;
      TextView btAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // The root carries this ID, and findChildViewById searches only descendants, so the root is
      // used directly. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvContentHint;
      TextView tvContentHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((LinearLayout) rootView, btAction, ivEmptyIcon, layoutRoot,
          tvContentHint, tvEmptyList);
    }
    // Example: if tvContentHint is absent, id is R.id.tvContentHint and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
