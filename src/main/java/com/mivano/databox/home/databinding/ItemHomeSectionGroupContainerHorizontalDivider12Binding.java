/*
 * Wraps a layout whose root is a LinearLayout and has no other bound views, so the binding holds
 * only that root. The one-argument inflate forwards with a null parent and no attaching. The
 * three-argument inflate inflates detached, adds the root to the parent if requested, and then
 * passes the root to bind. bind throws on a null view and casts the root to LinearLayout. Every
 * public method first checks the static surgeon hook for its own key and, if the hook supports it,
 * returns the hook's result.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionGroupContainerHorizontalDivider12Binding implements ViewBinding {
    /**
     * Static hook; each method takes one local copy so the check and the dispatch use the same
     * object.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  public ItemHomeSectionGroupContainerHorizontalDivider12Binding(@NonNull LinearLayout rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // If the hook claims this key, its result, cast to LinearLayout, is returned in place of the
      // field.
      if (InstrumentAPI.support(surgeon, "1735975614")) {
          return (LinearLayout) surgeon.surgeon$dispatch("1735975614", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerHorizontalDivider12Binding inflate(
      @NonNull LayoutInflater inflater) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1822644803")) {
          return (ItemHomeSectionGroupContainerHorizontalDivider12Binding) surgeon.surgeon$dispatch("1822644803", new Object[]{inflater});
      }
    // Delegates with a null parent, so the result is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerHorizontalDivider12Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-369327196")) {
          return (ItemHomeSectionGroupContainerHorizontalDivider12Binding) surgeon.surgeon$dispatch("-369327196", new Object[]{inflater, parent, attachToParent});
      }
    // A non-null parent is used only to build layout params, since attachToRoot is false; adding
    // the view to the parent is left to the flag check below.
    View root = inflater.inflate(R.layout.item_home_section_group_container_horizontal_divider_12, parent, false);
    // addView dereferences parent, so attachToParent true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerHorizontalDivider12Binding bind(
      @NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1816135933")) {
          return (ItemHomeSectionGroupContainerHorizontalDivider12Binding) surgeon.surgeon$dispatch("1816135933", new Object[]{rootView});
      }
    // Throws a NullPointerException naming rootView before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException unless the root is a LinearLayout.
    return new ItemHomeSectionGroupContainerHorizontalDivider12Binding((LinearLayout) rootView);
  }
}
