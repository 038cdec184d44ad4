/*
 * Binds the page_menu_popup_window_section_space layout, whose root is a FrameLayout with no child
 * views to look up. inflate creates the layout and passes the root to bind, which only checks the
 * root for null and casts it. The static surgeon hook can take over any method whose key it
 * supports.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class PageMenuPopupWindowSectionSpaceBinding implements ViewBinding {
  /**
   * Read first in each method. When InstrumentAPI.support accepts the method's key,
   * surgeon$dispatch handles the call and its result is cast and returned.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  public PageMenuPopupWindowSectionSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-570227809")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-570227809", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PageMenuPopupWindowSectionSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1427567833")) {
      return (PageMenuPopupWindowSectionSpaceBinding) surgeon.surgeon$dispatch("1427567833",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMenuPopupWindowSectionSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-8359232")) {
      return (PageMenuPopupWindowSectionSpaceBinding) surgeon.surgeon$dispatch("-8359232",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates unattached and then attaches with addView if requested. So parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.page_menu_popup_window_section_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMenuPopupWindowSectionSpaceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1814839385")) {
      return (PageMenuPopupWindowSectionSpaceBinding) surgeon.surgeon$dispatch("1814839385",
          new Object[]{rootView});
    }
    // With no child lookups, this null check is the only validation. A null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException at this cast.
    return new PageMenuPopupWindowSectionSpaceBinding((FrameLayout) rootView);
  }
}
