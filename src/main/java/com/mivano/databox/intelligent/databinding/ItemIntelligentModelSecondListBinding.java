/*
 * Wraps the item_intelligent_model_second_list layout, whose root is itself the RecyclerView.
 * inflate creates the tree and passes its root to bind, which only casts it, so both fields refer
 * to the same object. As in every method here, the static $surgeonFlag hook may take over the call
 * first.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemIntelligentModelSecondListBinding implements ViewBinding {
  /**
   * Hook read at the top of each method. When it is supported for the method's key, its dispatch
   * result is returned instead of running the body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  public ItemIntelligentModelSecondListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-997043902")) {
      return (RecyclerView) surgeon.surgeon$dispatch("-997043902", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemIntelligentModelSecondListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-131263451")) {
      return (ItemIntelligentModelSecondListBinding) surgeon.surgeon$dispatch("-131263451",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentModelSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1681181180")) {
      return (ItemIntelligentModelSecondListBinding) surgeon.surgeon$dispatch("1681181180",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach is left false and done by hand, so the bound view is the inflated root even when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intelligent_model_second_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentModelSecondListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "399043395")) {
      return (ItemIntelligentModelSecondListBinding) surgeon.surgeon$dispatch("399043395", new Object[]{rootView});
    }
    // There are no child lookups, so the only checks are this null test and the cast below, which
    // throws ClassCastException if the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView secondRecyclerView = (RecyclerView) rootView;

    return new ItemIntelligentModelSecondListBinding((RecyclerView) rootView, secondRecyclerView);
  }
}
