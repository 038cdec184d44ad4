/*
 * Binds a layout whose root view is its only member, with no named children to resolve. The two
 * inflate methods produce the root from the padding item layout and hand it to bind, which only
 * checks it for null and wraps it. As in the other bindings, each public method first gives the
 * static hook a chance to handle the call.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemMultiSelectPaddingBinding implements ViewBinding {
  // Hotpatch hook: when a patch is installed for a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  public ItemMultiSelectPaddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-735033987")) {
      return (View) surgeon.surgeon$dispatch("-735033987", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMultiSelectPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1047746149")) {
      return (ItemMultiSelectPaddingBinding) surgeon.surgeon$dispatch("-1047746149",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiSelectPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-222711644")) {
      return (ItemMultiSelectPaddingBinding) surgeon.surgeon$dispatch("-222711644",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates detached so the layout root, not parent, is what gets wrapped; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multi_select_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSelectPaddingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1377247235")) {
      return (ItemMultiSelectPaddingBinding) surgeon.surgeon$dispatch("-1377247235",
          new Object[]{rootView});
    }
    // With no child lookups, this is the only check; a null root fails here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted, since the field is a plain View and no cast is made.
    return new ItemMultiSelectPaddingBinding(rootView);
  }
}
