/*
 * Binds the item_share_receive_head layout, exposing its LinearLayout root, two images, an order
 * container and two text views. inflate builds the view tree and passes it to bind. bind resolves
 * the five children one after another and returns the binding only if all five are present. Each
 * method first checks, through InstrumentAPI, whether the static ISurgeon hook handles its key,
 * and returns the hook's result if so.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class ItemShareReceiveHeadBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChangeViewType;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSelectAll;

  public ItemShareReceiveHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivChangeViewType, @NonNull LinearLayout layoutOrder,
      @NonNull TextView tvOrder, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChangeViewType = ivChangeViewType;
    this.layoutOrder = layoutOrder;
    this.tvOrder = tvOrder;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    Object[] args = {this};
    ISurgeon surgeon = $surgeonFlag;
    // A supported hook answers in place of the stored field. Otherwise rootView is returned
    // unchanged.
    if (InstrumentAPI.support(surgeon, "-356342434")) {
      return (LinearLayout)surgeon.surgeon$dispatch("-356342434", args);
    } else {
      return this.rootView;
    }
  }

  @NonNull
  public static ItemShareReceiveHeadBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] args = {inflater};
    ISurgeon surgeon = $surgeonFlag;
    // Equivalent to inflating with no parent and without attaching.
    return InstrumentAPI.support(surgeon, "-1519554587") ? (ItemShareReceiveHeadBinding)surgeon.surgeon$dispatch("-1519554587", args) : inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareReceiveHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object[] args = {inflater, parent, attachToParent};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "997622308")) {
      return (ItemShareReceiveHeadBinding)surgeon.surgeon$dispatch("997622308", args);
    } else {
      // attachToRoot is false, so the returned root is the layout's own view. parent must be
      // non-null if attachToParent is true.
      View root = inflater.inflate(R.layout.item_share_receive_head, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }

      return bind(root);
    }
  }

  @NonNull
  public static ItemShareReceiveHeadBinding bind(@NonNull View rootView) {
    Object[] args = {rootView};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-62399829")) {
      return (ItemShareReceiveHeadBinding)surgeon.surgeon$dispatch("-62399829", args);
    } else {
      // Lookups run in the order ivAvatar, ivChangeViewType, layoutOrder, tvOrder, tvSelectAll.
      // The nesting stops at the first null, with id still set to that view's ID.
      int id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar != null) {
        id = R.id.ivChangeViewType;
        ImageView ivChangeViewType = ViewBindings.findChildViewById(rootView, id);
        if (ivChangeViewType != null) {
          id = R.id.layoutOrder;
          LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
          if (layoutOrder != null) {
            id = R.id.tvOrder;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder != null) {
              id = R.id.tvSelectAll;
              TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
              if (tvSelectAll != null) {
                // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
                return new ItemShareReceiveHeadBinding((LinearLayout)rootView, ivAvatar, ivChangeViewType, layoutOrder, tvOrder, tvSelectAll);
              }
            }
          }
        }
      }

      // Only the first missing view is reported. For example, if both tvOrder and tvSelectAll are
      // absent, the lookup stops at tvOrder and only its name appears in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
