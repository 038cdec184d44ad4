/*
 * Wraps the VIP exchange bottom sheet layout, made of a LinearLayout root, a go-to button, a card
 * image and a redemption hint text. inflate creates the tree from the layout resource and passes
 * its root to bind. bind finds each child by id in turn and throws, naming the first child it
 * cannot find. Before running its body, each public method gives the static instrumentation hook
 * the chance to return the result for that method's key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class FragmentBottomSheetVipExchangeBinding implements ViewBinding {
  /**
   * Checked by all four methods; the hook receives the method key together with its arguments or
   * the instance itself.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btGoTo;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvRedemptionHint;

  /**
   * Holds the views exactly as passed; nothing here checks them, so direct callers must supply a
   * consistent tree.
   */
  public FragmentBottomSheetVipExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGoTo, @NonNull ImageView ivCard, @NonNull TextView tvRedemptionHint) {
    this.rootView = rootView;
    this.btGoTo = btGoTo;
    this.ivCard = ivCard;
    this.tvRedemptionHint = tvRedemptionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-458471582")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-458471582", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetVipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2047701851")) {
      return (FragmentBottomSheetVipExchangeBinding) surgeon.surgeon$dispatch("-2047701851", new Object[]{inflater});
    }
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-521030500")) {
      return (FragmentBottomSheetVipExchangeBinding) surgeon.surgeon$dispatch("-521030500", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating without attaching keeps the root as the returned view; the later addView attaches
    // it only on request and throws if the parent is null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_vip_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetVipExchangeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "165334371")) {
      return (FragmentBottomSheetVipExchangeBinding) surgeon.surgeon$dispatch("165334371", new Object[]{rootView});
    }
    int id;
    // Order is button, card, hint; id is overwritten before each lookup, so after a break it
    // identifies the view that was not found.
    missingId: {
      id = R.id.btGoTo;
      Button btGoTo = ViewBindings.findChildViewById(rootView, id);
      if (btGoTo == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tvRedemptionHint;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      TextView tvRedemptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionHint == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root cast still throws if the root is not
      // a LinearLayout.
      return new FragmentBottomSheetVipExchangeBinding((LinearLayout) rootView, btGoTo, ivCard,
          tvRedemptionHint);
    }
    // Builds a message such as one ending in tvRedemptionHint when only the hint is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
