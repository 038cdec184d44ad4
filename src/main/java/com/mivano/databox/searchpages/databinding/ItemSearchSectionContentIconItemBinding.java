/*
 * Binds a FrameLayout whose one required child is an ImageView, through the usual path from
 * inflate to bind. bind searches the root for the icon id. It either wraps root and icon in a new
 * binding or throws a NullPointerException naming the id. Each method first lets the static hook
 * in $surgeonFlag take the call when it supports the method's key, and returns what the hook
 * yields.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSectionContentIconItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  public ItemSearchSectionContentIconItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The argument array holds only this instance, and the hook's return value is cast to
    // FrameLayout.
    if (InstrumentAPI.support(surgeon, "-210853763")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-210853763", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionContentIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1693021893")) {
      return (ItemSearchSectionContentIconItemBinding) surgeon.surgeon$dispatch("1693021893",
          new Object[]{inflater});
    }
    // No parent is given, so the root's layout attributes get no parent to build layout params
    // from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionContentIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-273197446")) {
      return (ItemSearchSectionContentIconItemBinding) surgeon.surgeon$dispatch("-273197446",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false and adding the view afterwards makes the inflater return
    // the inflated layout itself; with true, it would return the parent instead.
    View root = inflater.inflate(R.layout.item_search_section_content_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionContentIconItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "76493121")) {
      return (ItemSearchSectionContentIconItemBinding) surgeon.surgeon$dispatch("76493121",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // findChildViewById searches below the root and returns null when no view has the id, which
      // leads to the exception below.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemSearchSectionContentIconItemBinding((FrameLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
