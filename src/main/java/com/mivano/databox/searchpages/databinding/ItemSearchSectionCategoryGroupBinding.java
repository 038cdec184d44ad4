/*
 * Binds a layout whose root is itself the FlexboxLayout, so no child is looked up and both fields
 * end up pointing at the same view. The one-argument inflate delegates to the three-argument form,
 * which inflates the layout, attaches it if asked, and hands the root to bind. Each method first
 * offers its call to the static hook in $surgeonFlag and returns the hook's result when it claims
 * the method's key.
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

public final class ItemSearchSectionCategoryGroupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexbox;

  /**
   * When built through bind, rootView and flexbox receive the same object.
   */
  public ItemSearchSectionCategoryGroupBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexbox) {
    this.rootView = rootView;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1663990990")) {
      return (FlexboxLayout) surgeon.surgeon$dispatch("1663990990", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1312627899")) {
      return (ItemSearchSectionCategoryGroupBinding) surgeon.surgeon$dispatch("-1312627899",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "849990514")) {
      return (ItemSearchSectionCategoryGroupBinding) surgeon.surgeon$dispatch("849990514",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated unattached even when attachToParent is true, so that addView below does the single
    // attach; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_search_section_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionCategoryGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1005766407")) {
      return (ItemSearchSectionCategoryGroupBinding) surgeon.surgeon$dispatch("-1005766407",
          new Object[]{rootView});
    }
    // A null root is rejected up front, with the parameter name as the message. No id is looked
    // up, so there is no missing-id message to build.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root also serves as the flexbox, so a root of any other type fails with
    // ClassCastException.
    FlexboxLayout flexbox = (FlexboxLayout)rootView;
    return new ItemSearchSectionCategoryGroupBinding((FlexboxLayout) rootView, flexbox);
  }
}
