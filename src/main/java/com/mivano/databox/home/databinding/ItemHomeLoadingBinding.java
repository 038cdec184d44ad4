/*
 * Binds the loading item, which exposes only its root view. inflate attaches the layout to the
 * given parent and binds that parent, while bind simply wraps whatever view it receives. Both
 * factory methods reject null arguments explicitly, and each method may first be routed through
 * the static surgeon hook.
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

public final class ItemHomeLoadingBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  public ItemHomeLoadingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A hook that supports this key supplies the returned view instead of the stored root.
    if (InstrumentAPI.support(surgeon,"-1863882218")) {
      return ((View)surgeon.surgeon$dispatch("-1863882218",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"764517282")) {
      return ((ItemHomeLoadingBinding)surgeon.surgeon$dispatch("764517282",new Object[]{inflater, parent}));
    }
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Nothing is looked up afterwards, so the parent becomes the root whatever the inflated
    // content contains.
    inflater.inflate(R.layout.item_home_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeLoadingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"319795213")) {
      return ((ItemHomeLoadingBinding)surgeon.surgeon$dispatch("319795213",new Object[]{rootView}));
    }
    // With no children to find, this null check is the only validation bind performs; any non-null
    // view produces a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeLoadingBinding(rootView);
  }
}
