/*
 * Wraps a layout whose root is a LinearLayout and exposes no other views, so the binding carries
 * only that root. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument inflate inflates without attaching, adds the view itself when asked, and then
 * calls bind on the new root. bind checks for null and casts the root to LinearLayout. Each public
 * method first offers the call to the static surgeon hook under its own key and returns the hook's
 * result if the hook takes it.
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

public final class ItemHomeSectionGroupContainerCoreHorizontalBinding implements ViewBinding {
    /**
     * Static hook shared by all methods; each call reads it into a local once, so the support
     * check and the dispatch use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  public ItemHomeSectionGroupContainerCoreHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // When the hook supports this key, its returned object, cast to LinearLayout, is returned
      // instead of the field.
      if (InstrumentAPI.support(surgeon, "-922151907")) {
          return (LinearLayout) surgeon.surgeon$dispatch("-922151907", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerCoreHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-576190399")) {
          return (ItemHomeSectionGroupContainerCoreHorizontalBinding) surgeon.surgeon$dispatch("-576190399", new Object[]{inflater});
      }
    // With a null parent the inflated root stays detached, and no parent supplies layout params
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerCoreHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1914045922")) {
          return (ItemHomeSectionGroupContainerCoreHorizontalBinding) surgeon.surgeon$dispatch("1914045922", new Object[]{inflater, parent, attachToParent});
      }
    // Inflating with the parent but attachToRoot false lets the parent build layout params from
    // the XML, and the view is only added below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_group_container_core_horizontal, parent, false);
    // Here parent is dereferenced, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerCoreHorizontalBinding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-524642903")) {
          return (ItemHomeSectionGroupContainerCoreHorizontalBinding) surgeon.surgeon$dispatch("-524642903", new Object[]{rootView});
      }
    // The explicit check throws a NullPointerException that names rootView before the cast below
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout; any other view type throws a
    // ClassCastException here.
    return new ItemHomeSectionGroupContainerCoreHorizontalBinding((LinearLayout) rootView);
  }
}
