/*
 * Binds the VIP-guide layout to final fields: a FrameLayout root holding a cancel TextView, a
 * RelativeLayout named btnConfirm, a LinearLayout named btnMore and a price TextView. The
 * single-argument inflate defers to the three-argument one, which inflates the layout and gives
 * its root to bind. bind resolves all four children in field order or throws, naming the first
 * absent id. Each method instead hands its call to surgeon$dispatch when InstrumentAPI supports
 * its key for the shared ISurgeon.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class LayoutVideoVipGuideBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout btnConfirm;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Does no lookup or null check of its own; bind is the checked way to build the binding.
   */
  public LayoutVideoVipGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull RelativeLayout btnConfirm, @NonNull LinearLayout btnMore,
      @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnMore = btnMore;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1861126595")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1861126595", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1810191649")) {
      return (LayoutVideoVipGuideBinding) surgeon.surgeon$dispatch("1810191649",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1959316096")) {
      return (LayoutVideoVipGuideBinding) surgeon.surgeon$dispatch("1959316096",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only for layout params. Adding the view is left to the next step, so it
    // happens once and only when requested.
    View root = inflater.inflate(R.layout.layout_video_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoVipGuideBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-774298663")) {
      return (LayoutVideoVipGuideBinding) surgeon.surgeon$dispatch("-774298663",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // The lookup is generic, so the RelativeLayout type comes from this assignment. If the view
      // with this id is of another type, this line throws ClassCastException instead of yielding
      // null.
      RelativeLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tvVipPrice;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      return new LayoutVideoVipGuideBinding((FrameLayout) rootView, btnCancel, btnConfirm, btnMore,
          tvVipPrice);
    }
    // Reached only through a break, with id holding the first missing child's id. For example, it
    // holds btnMore when btnCancel and btnConfirm were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
