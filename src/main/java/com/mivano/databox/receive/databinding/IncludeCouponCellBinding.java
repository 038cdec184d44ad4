/*
 * Builds the view binding for a coupon cell whose LinearLayout root also serves as the coupon
 * container and holds an action TextView and a display TextView. inflate creates the view,
 * attaches it to the parent only on request, and calls bind. bind resolves both text views by id
 * and throws naming the first one missing. Each public method first defers to the shared static
 * hook when that hook supports its key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class IncludeCouponCellBinding implements ViewBinding {
  /**
   * Static hook copied into a local in each method so the check and the dispatch use one
   * reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, because bind fills it from the root itself.
   */
  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final TextView tvCouponAction;

  @NonNull
  public final TextView tvCouponDisplay;

  public IncludeCouponCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCoupon, @NonNull TextView tvCouponAction,
      @NonNull TextView tvCouponDisplay) {
    this.rootView = rootView;
    this.layoutCoupon = layoutCoupon;
    this.tvCouponAction = tvCouponAction;
    this.tvCouponDisplay = tvCouponDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-849872497")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-849872497", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static IncludeCouponCellBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1220667357")) {
      return (IncludeCouponCellBinding) surgeon.surgeon$dispatch("1220667357",
          new Object[] {inflater});
    }
    // Inflates without a parent; the returned cell is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCouponCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-379214720")) {
      return (IncludeCouponCellBinding) surgeon.surgeon$dispatch("-379214720",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflating against the parent without attaching keeps its layout params while still returning
    // the cell's own root.
    View root = inflater.inflate(R.layout.include_coupon_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCouponCellBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "122293785")) {
      return (IncludeCouponCellBinding) surgeon.surgeon$dispatch("122293785",
          new Object[] {rootView});
    }
    // Records which id is being searched; only the two text-view lookups can break out of the
    // block.
    int id;
    missingId: {
      // The container is the root itself, so no lookup can fail for it, but a root that is not a
      // LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout layoutCoupon = (LinearLayout) rootView;

      // The lookups run in order, so when both text views are missing, the error names
      // tvCouponAction.
      id = R.id.tvCouponAction;
      TextView tvCouponAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAction == null) {
        break missingId;
      }

      id = R.id.tvCouponDisplay;
      TextView tvCouponDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDisplay == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutCoupon.
      return new IncludeCouponCellBinding((LinearLayout) rootView, layoutCoupon, tvCouponAction,
          tvCouponDisplay);
    }
    // Converts the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
