/*
 * Gives typed access to the views of the fragment_bottom_sheet_share_qr_code layout, whose root is
 * a LinearLayout. The inflate overloads build the view tree and pass it to bind, which finds the
 * layoutQrCode child and wraps it in its own LayoutShareLaunchQrCodeBinding. bind then finds
 * tvSave and throws NullPointerException naming any required id that is missing. Like the other
 * bindings here, each method except the constructor first offers the call to the static ISurgeon
 * hook.
 */
package com.mivano.databox.share.databinding;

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
import com.mivano.databox.share.R;

public final class FragmentBottomSheetShareQrCodeBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: the children of the included QR-code layout are
   * reached through this object.
   */
  @NonNull
  public final LayoutShareLaunchQrCodeBinding layoutQrCode;

  /**
   * The same object as rootView; bind fills both fields from one cast of the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvSave;

  public FragmentBottomSheetShareQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutShareLaunchQrCodeBinding layoutQrCode, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.layoutQrCode = layoutQrCode;
    this.linearLayout = linearLayout;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1857395576")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1857395576", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-435325403")) {
      return (FragmentBottomSheetShareQrCodeBinding) surgeon.surgeon$dispatch("-435325403",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-508399280")) {
      return (FragmentBottomSheetShareQrCodeBinding) surgeon.surgeon$dispatch("-508399280",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is passed as false so that the returned root is the inflated view; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_qr_code, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareQrCodeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1723175767")) {
      return (FragmentBottomSheetShareQrCodeBinding) surgeon.surgeon$dispatch("1723175767",
          new Object[]{rootView});
    }
    // Tracks the id being looked up so the throw after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.layoutQrCode;
      View layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }
      // Runs before tvSave is looked up; anything this call throws escapes bind directly and is
      // not turned into the missing-view message below.
      LayoutShareLaunchQrCodeBinding binding_layoutQrCode = LayoutShareLaunchQrCodeBinding.bind(layoutQrCode);

      // No lookup is needed, because this view is the root itself; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentBottomSheetShareQrCodeBinding((LinearLayout) rootView,
          binding_layoutQrCode, linearLayout, tvSave);
    }
    // Reached only by a break, with id still set to the failed lookup, either layoutQrCode or
    // tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
