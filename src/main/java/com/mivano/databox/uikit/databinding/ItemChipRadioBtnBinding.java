/*
 * Gives typed access to the views of the chip radio button layout: a RelativeLayout root, a
 * content label and leading and trailing icons. The inflate overloads create the layout and hand
 * its root to bind. bind resolves the three child views by ID and throws a NullPointerException
 * naming the first one it cannot find. Each public method first lets the patch hook take the call
 * by its entry id.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class ItemChipRadioBtnBinding implements ViewBinding {
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes the chip container by casting the root instead of
   * looking it up by ID.
   */
  @NonNull
  public final RelativeLayout chipRl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView trailIconIv;

  /**
   * Stores the views without checks; bind is the path that guarantees they come from one layout.
   */
  public ItemChipRadioBtnBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chipRl,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull ImageView trailIconIv) {
    this.rootView = rootView;
    this.chipRl = chipRl;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.trailIconIv = trailIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "954392717")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("954392717", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemChipRadioBtnBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1677160037")) {
      return (ItemChipRadioBtnBinding) surgeon.surgeon$dispatch("1677160037",
          new Object[]{inflater});
    }
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipRadioBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2067267384")) {
      return (ItemChipRadioBtnBinding) surgeon.surgeon$dispatch("2067267384",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the inflater build layout params from it, while
    // attaching stays with addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chip_radio_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipRadioBtnBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "440828031")) {
      return (ItemChipRadioBtnBinding) surgeon.surgeon$dispatch("440828031",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // The container is the layout root itself, so it can never be missing; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout chipRl = (RelativeLayout) rootView;

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.trail_icon_iv;
      ImageView trailIconIv = ViewBindings.findChildViewById(rootView, id);
      if (trailIconIv == null) {
        break missingId;
      }

      return new ItemChipRadioBtnBinding((RelativeLayout) rootView, chipRl, contentTv, iconIv,
          trailIconIv);
    }
    // id still holds the ID whose lookup failed; for example, a missing trail_icon_iv after
    // content_tv and icon_iv were found gives a message ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
