/*
 * Binds the quick-item layout, a LinearLayout root with an ImageView ivIcon and a TextView tvName.
 * The inflate overloads create the view tree and pass it to bind. bind looks up each required
 * child in a fixed order and returns a binding with all three views. If a lookup fails, it throws
 * at once, naming the id it failed on. Before its normal path, every public method checks whether
 * $surgeonFlag supports that method's id and, if so, returns the dispatched result.
 */
package com.mivano.databox.searchpages.databinding;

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
import com.mivano.databox.searchpages.R;

public final class ItemSearchSectionQuickItemBinding implements ViewBinding {
  // Hotfix hook; when it supports a method id, the call is dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * This and tvName are found under rootView by id; neither is ever the root itself.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public ItemSearchSectionQuickItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "97729400")) {
      return (LinearLayout) surgeon.surgeon$dispatch("97729400", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionQuickItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2086619547")) {
      return (ItemSearchSectionQuickItemBinding) surgeon.surgeon$dispatch("-2086619547",
          new Object[]{inflater});
    }
    // This form never attaches the view and supplies no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionQuickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "642208496")) {
      return (ItemSearchSectionQuickItemBinding) surgeon.surgeon$dispatch("642208496",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with false and then calling addView keeps parent's layout params while attaching
    // only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_search_section_quick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionQuickItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "756341559")) {
      return (ItemSearchSectionQuickItemBinding) surgeon.surgeon$dispatch("756341559",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order: ivIcon, then tvName. The first one that returns null breaks out
    // with id still set to it. For example, if ivIcon is present and tvName is missing, id equals
    // R.id.tvName. If both are missing, only ivIcon is reported.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // An unchecked cast; a root that is not a LinearLayout throws a ClassCastException here.
      return new ItemSearchSectionQuickItemBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // This is reached only through a break, so id is always the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
