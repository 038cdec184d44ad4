/*
 * Binds a FrameLayout root that wraps a FlexboxLayout, found by id beneath the root. The
 * one-argument inflate delegates to the three-argument form. Both end in bind, which either
 * returns a binding that holds root and flexbox or throws an exception naming the missing id.
 * Before its normal body, each method checks the static hook in $surgeonFlag and returns the
 * hook's result when it supports that method's key.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSearchSectionGuessGroupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Set in bind from a lookup by id below the root, not from the root itself.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  public ItemSearchSectionGuessGroupBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexbox) {
    this.rootView = rootView;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1017490492")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1017490492", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionGuessGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1822676333")) {
      return (ItemSearchSectionGuessGroupBinding) surgeon.surgeon$dispatch("-1822676333",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the three-argument form never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionGuessGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-142215520")) {
      return (ItemSearchSectionGuessGroupBinding) surgeon.surgeon$dispatch("-142215520",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout params here; attaching happens separately so that the
    // binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.item_search_section_guess_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionGuessGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "972094521")) {
      return (ItemSearchSectionGuessGroupBinding) surgeon.surgeon$dispatch("972094521",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flexbox;
      // The generic return is cast on assignment, so a view with this id that is not a
      // FlexboxLayout throws ClassCastException.
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      return new ItemSearchSectionGuessGroupBinding((FrameLayout) rootView, flexbox);
    }
    // flexbox is the only id the block can leave with, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
