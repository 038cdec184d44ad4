/*
 * Binds item_home_section_loading, which exposes no child views, so the binding holds only a root
 * View. inflate adds the layout's views into the given parent and binds the parent. Each method
 * defers to $surgeonFlag.surgeon$dispatch when InstrumentAPI.support reports its key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionLoadingBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  public ItemHomeSectionLoadingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-497124543")) {
      return (View) $surgeonFlag.surgeon$dispatch("-497124543", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-1822131054")) {
      return (ItemHomeSectionLoadingBinding) $surgeonFlag.surgeon$dispatch("-1822131054", new Object[]{inflater, parent});
    }
    // parent must be non-null. The views are attached into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent. The binding's root is the parent itself, not a view
    // created by this call.
    inflater.inflate(R.layout.item_home_section_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionLoadingBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-282908739")) {
      return (ItemHomeSectionLoadingBinding) $surgeonFlag.surgeon$dispatch("-282908739", new Object[]{rootView});
    }

    // There are no children to look up, so the only check is that a view was given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeSectionLoadingBinding((View) rootView);
  }
}
