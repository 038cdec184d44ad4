/*
 * Binds a footer layout for safe-box items to typed fields: a capacity container and three text
 * views under a RelativeLayout root. inflate creates the view tree and passes its root to bind.
 * bind finds four children by id, in order, and throws with the resource name of the first one
 * that is absent. As in the other methods, a static ISurgeon hook accepted by
 * InstrumentAPI.support for a method's key takes over that call and supplies its result.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.safebox.R;

public final class LayoutSafeboxItemFooterBinding implements ViewBinding {
  /**
   * Hook shared class-wide and copied to a local in each method before InstrumentAPI.support tests
   * it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Set from the view handed to bind, which casts it to RelativeLayout only after all four
   * children are found. A root of another type therefore throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCapacity;

  @NonNull
  public final TextView tvFooterDetail;

  @NonNull
  public final TextView tvFooterUnusedCapacity;

  @NonNull
  public final TextView tvVaultFooterHint;

  /**
   * Stores its arguments as given. Non-null views are guaranteed only when the instance comes from
   * bind.
   */
  public LayoutSafeboxItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCapacity, @NonNull TextView tvFooterDetail,
      @NonNull TextView tvFooterUnusedCapacity, @NonNull TextView tvVaultFooterHint) {
    this.rootView = rootView;
    this.layoutCapacity = layoutCapacity;
    this.tvFooterDetail = tvFooterDetail;
    this.tvFooterUnusedCapacity = tvFooterUnusedCapacity;
    this.tvVaultFooterHint = tvVaultFooterHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-521800805")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-521800805", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutSafeboxItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "570103159")) {
      return (LayoutSafeboxItemFooterBinding) surgeon.surgeon$dispatch("570103159", new Object[]{inflater});
    }
    // With no parent, the footer root gets no container LayoutParams and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSafeboxItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "833174496")) {
      return (LayoutSafeboxItemFooterBinding) surgeon.surgeon$dispatch("833174496", new Object[]{inflater,parent,attachToParent});
    }
    // Always inflates unattached so the root itself comes back for bind. Attaching is handled
    // right after.
    View root = inflater.inflate(R.layout.layout_safebox_item_footer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafeboxItemFooterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1648153849")) {
      return (LayoutSafeboxItemFooterBinding) surgeon.surgeon$dispatch("1648153849", new Object[]{rootView});
    }
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each search, so the break leaves it on the missing view. For example,
    // if layoutCapacity and tvFooterDetail are found but tvFooterUnusedCapacity is not, that id is
    // reported, and tvVaultFooterHint is never looked up.
    missingId: {
      id = R.id.layoutCapacity;
      LinearLayout layoutCapacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapacity == null) {
        break missingId;
      }

      id = R.id.tvFooterDetail;
      TextView tvFooterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDetail == null) {
        break missingId;
      }

      id = R.id.tvFooterUnusedCapacity;
      TextView tvFooterUnusedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUnusedCapacity == null) {
        break missingId;
      }

      id = R.id.tvVaultFooterHint;
      TextView tvVaultFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVaultFooterHint == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new LayoutSafeboxItemFooterBinding((RelativeLayout) rootView, layoutCapacity,
          tvFooterDetail, tvFooterUnusedCapacity, tvVaultFooterHint);
    }
    // Builds the message from the id's package:type/entry name. An id with no resource entry makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
