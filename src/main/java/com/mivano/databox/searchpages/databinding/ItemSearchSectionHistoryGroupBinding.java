/*
 * Wraps the history-group layout, whose root view is itself a FlexboxLayout, so one view fills
 * both fields. Both inflate overloads end in bind, which checks the view and builds the binding.
 * Each public method first asks $surgeonFlag whether it supports that method's id, and if so
 * returns the dispatched result instead.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSearchSectionHistoryGroupBinding implements ViewBinding {
  // Hotfix hook; when it supports a method id, the call is dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FlexboxLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one root view into both
   * constructor slots.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  public ItemSearchSectionHistoryGroupBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexbox) {
    this.rootView = rootView;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support is true, the dispatched result is returned and the rootView field is not read.
    if (InstrumentAPI.support(surgeon, "-381536300")) {
      return (FlexboxLayout) surgeon.surgeon$dispatch("-381536300", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionHistoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-828910375")) {
      return (ItemSearchSectionHistoryGroupBinding) surgeon.surgeon$dispatch("-828910375",
          new Object[]{inflater});
    }
    // This is the same as inflating with a null parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionHistoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1929801536")) {
      return (ItemSearchSectionHistoryGroupBinding) surgeon.surgeon$dispatch("-1929801536",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with false gives the root layout params from parent without attaching it.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_section_history_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionHistoryGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "931625433")) {
      return (ItemSearchSectionHistoryGroupBinding) surgeon.surgeon$dispatch("931625433",
          new Object[]{rootView});
    }
    // This is the only check; no child lookup is needed since the root is the flexbox.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FlexboxLayout fails here with a ClassCastException.
    FlexboxLayout flexbox = (FlexboxLayout) rootView;

    return new ItemSearchSectionHistoryGroupBinding((FlexboxLayout) rootView, flexbox);
  }
}
