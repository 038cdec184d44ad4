/*
 * Holds direct references to the root LinearLayout and four child views of the
 * item_share_manager_header layout, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves each child by ID in a fixed order and throws on the first
 * one it cannot find. Every method except the constructor first asks InstrumentAPI whether the
 * static ISurgeon hook supports that method's key. If it does, the hook's result is returned and
 * the local logic is skipped.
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

public final class ItemShareManagerHeaderBinding implements ViewBinding {
  /**
   * Static hook read by each method. InstrumentAPI.support combines it with a per-method key to
   * decide whether the call is diverted.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final TextView tvHeadInfo;

  @NonNull
  public final TextView tvOrder;

  public ItemShareManagerHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOrder,
      @NonNull LinearLayout layoutOrder, @NonNull TextView tvHeadInfo, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.ivOrder = ivOrder;
    this.layoutOrder = layoutOrder;
    this.tvHeadInfo = tvHeadInfo;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Arguments are packed before the check so the hook receives the same values the local path
    // would use. Here the only entry is the instance itself.
    Object[] args = {this};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "155948423")) {
      return (LinearLayout)surgeon.surgeon$dispatch("155948423", args);
    } else {
      return this.rootView;
    }
  }

  @NonNull
  public static ItemShareManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] args = {inflater};
    ISurgeon surgeon = $surgeonFlag;
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from a container.
    return InstrumentAPI.support(surgeon, "-1934343611") ? (ItemShareManagerHeaderBinding)surgeon.surgeon$dispatch("-1934343611", args) : inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object[] args = {inflater, parent, attachToParent};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "891884178")) {
      return (ItemShareManagerHeaderBinding)surgeon.surgeon$dispatch("891884178", args);
    } else {
      // Inflates with attachToRoot false, so parent only supplies layout params. Attaching is done
      // separately, which means the returned root is the layout's own view. parent must be
      // non-null whenever attachToParent is true, because addView is called on it.
      View root = inflater.inflate(R.layout.item_share_manager_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }

      return bind(root);
    }
  }

  @NonNull
  public static ItemShareManagerHeaderBinding bind(@NonNull View rootView) {
    Object[] args = {rootView};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1750779545")) {
      return (ItemShareManagerHeaderBinding)surgeon.surgeon$dispatch("1750779545", args);
    } else {
      // id always holds the last ID looked up, so the error below names the exact view that
      // failed. For example, if ivOrder is found but layoutOrder is absent, id is
      // R.id.layoutOrder.
      int id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder != null) {
        id = R.id.layoutOrder;
        LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
        if (layoutOrder != null) {
          id = R.id.tvHeadInfo;
          TextView tvHeadInfo = ViewBindings.findChildViewById(rootView, id);
          if (tvHeadInfo != null) {
            id = R.id.tvOrder;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder != null) {
              // The cast requires the root to be a LinearLayout. Any other root type throws
              // ClassCastException here.
              return new ItemShareManagerHeaderBinding((LinearLayout)rootView, ivOrder, layoutOrder, tvHeadInfo, tvOrder);
            }
          }
        }
      }

      // Reached only after a failed lookup. The ID is turned into its resource name to make the
      // message readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
