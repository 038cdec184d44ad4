/*
 * Binds the item_share_receive_empty layout and exposes its RelativeLayout root, an image and two
 * text views as final fields. The inflate overloads delegate to bind, which looks up the children
 * in order and throws with the first absent ID. Before doing local work, each method defers to the
 * static ISurgeon hook when InstrumentAPI reports it supports that method's key.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class ItemShareReceiveEmptyBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivError;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorAction;

  public ItemShareReceiveEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivError,
      @NonNull RelativeLayout layoutError, @NonNull TextView tvError,
      @NonNull TextView tvErrorAction) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.layoutError = layoutError;
    this.tvError = tvError;
    this.tvErrorAction = tvErrorAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    Object[] args = {this};
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key it supplies the root. Otherwise the stored root is returned.
    if (InstrumentAPI.support(surgeon, "-2075319262")) {
      return (RelativeLayout)surgeon.surgeon$dispatch("-2075319262", args);
    } else {
      return this.rootView;
    }
  }

  @NonNull
  public static ItemShareReceiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] args = {inflater};
    ISurgeon surgeon = $surgeonFlag;
    // Same as the three-argument form with no parent and no attaching.
    return InstrumentAPI.support(surgeon, "-1678718167") ? (ItemShareReceiveEmptyBinding)surgeon.surgeon$dispatch("-1678718167", args) : inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareReceiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object[] args = {inflater, parent, attachToParent};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "862766656")) {
      return (ItemShareReceiveEmptyBinding)surgeon.surgeon$dispatch("862766656", args);
    } else {
      // parent only provides layout params here. When attachToParent is true, parent must be
      // non-null or addView fails.
      View root = inflater.inflate(R.layout.item_share_receive_empty, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }

      return bind(root);
    }
  }

  @NonNull
  public static ItemShareReceiveEmptyBinding bind(@NonNull View rootView) {
    Object[] args = {rootView};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1728139559")) {
      return (ItemShareReceiveEmptyBinding)surgeon.surgeon$dispatch("-1728139559", args);
    } else {
      // id tracks the current lookup so that the failure message names the view that was missing.
      int id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError != null) {
        // layoutError is not looked up, because the root itself serves as that view. This cast and
        // the one in the constructor call both need the root to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout layoutError = (RelativeLayout)rootView;
        id = R.id.tvError;
        TextView tvError = ViewBindings.findChildViewById(rootView, id);
        if (tvError != null) {
          id = R.id.tvErrorAction;
          TextView tvErrorAction = ViewBindings.findChildViewById(rootView, id);
          if (tvErrorAction != null) {
            return new ItemShareReceiveEmptyBinding((RelativeLayout)rootView, ivError, layoutError, tvError, tvErrorAction);
          }
        }
      }

      // For example, if ivError and tvError exist but tvErrorAction does not, id is
      // R.id.tvErrorAction and the message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
