/*
 * Wraps a layout whose root is itself the VIP task RecyclerView, so the binding holds one view
 * under two fields. inflate builds the view from the layout resource and passes it to bind, which
 * casts the root instead of searching for children. Each public method first offers the call to
 * the static instrumentation hook under its own key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class IncludeVipCenterContainerBinding implements ViewBinding {
  /**
   * The hook is checked by each method, which returns its result whenever the hook supports that
   * method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView vipTaskRecyclerView;

  /**
   * rootView and vipTaskRecyclerView are expected to be the same object, as bind passes.
   */
  public IncludeVipCenterContainerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView vipTaskRecyclerView) {
    this.rootView = rootView;
    this.vipTaskRecyclerView = vipTaskRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-978670769")) {
      return (RecyclerView) surgeon.surgeon$dispatch("-978670769", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static IncludeVipCenterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "514999805")) {
      return (IncludeVipCenterContainerBinding) surgeon.surgeon$dispatch("514999805", new Object[]{inflater});
    }
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVipCenterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1585216384")) {
      return (IncludeVipCenterContainerBinding) surgeon.surgeon$dispatch("1585216384", new Object[]{inflater, parent, attachToParent});
    }
    // Not attaching during inflate keeps the RecyclerView as the returned view for bind; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_vip_center_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVipCenterContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-266342375")) {
      return (IncludeVipCenterContainerBinding) surgeon.surgeon$dispatch("-266342375", new Object[]{rootView});
    }
    // No child lookups run here and casting null succeeds silently, so without this check a
    // binding with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself; a root of any other type throws ClassCastException.
    RecyclerView vipTaskRecyclerView = (RecyclerView) rootView;
    return new IncludeVipCenterContainerBinding((RecyclerView) rootView, vipTaskRecyclerView);
  }
}
