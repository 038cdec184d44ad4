/*
 * Binds the item_discovery_group_title layout, whose root is a RelativeLayout. It holds a
 * ToggleButton and a TextView located by id. Both inflate overloads create the view tree and
 * finish in bind. Bind builds the binding only when both children exist and otherwise throws
 * naming the first missing one. getRoot and each static method first offer the call to the static
 * ISurgeon hook and return its result when InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemDiscoveryGroupTitleBinding implements ViewBinding {
  /**
   * Read into a local at the start of each method, so the support check and the dispatch use the
   * same instance.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ToggleButton tbSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchecked; bind is the path that ensures both children exist.
   */
  public ItemDiscoveryGroupTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton tbSelectAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tbSelectAll = tbSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "544362038")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("544362038", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "880185153")) {
      return (ItemDiscoveryGroupTitleBinding) surgeon.surgeon$dispatch("880185153",
          new Object[]{inflater});
    }
    // A null parent and no attaching, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1184137374")) {
      return (ItemDiscoveryGroupTitleBinding) surgeon.surgeon$dispatch("-1184137374",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToParent false so that the parent only supplies layout params.
    // addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryGroupTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1917232407")) {
      return (ItemDiscoveryGroupTitleBinding) surgeon.surgeon$dispatch("-1917232407",
          new Object[]{rootView});
    }
    // id is set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // tb_select_all is searched first. If it and tv_title are both missing, only tb_select_all
      // is reported.
      id = R.id.tb_select_all;
      ToggleButton tbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tbSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemDiscoveryGroupTitleBinding((RelativeLayout) rootView, tbSelectAll, tvTitle);
    }
    // Example: a layout lacking tv_title leaves id at R.id.tv_title, and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
