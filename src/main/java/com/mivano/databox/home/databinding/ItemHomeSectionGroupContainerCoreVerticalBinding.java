/*
 * Wraps the vertical core group container layout, whose root is a LinearLayout with no other bound
 * views, so the binding stores only that root. inflate(inflater) forwards to the three-argument
 * form with a null parent and no attaching. That form inflates the layout detached, optionally
 * adds it to the parent, and then passes the new root to bind. bind rejects null and casts the
 * root. Before each public method runs its own body, it offers the call to the static surgeon hook
 * for its own key.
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

public final class ItemHomeSectionGroupContainerCoreVerticalBinding implements ViewBinding {
    /**
     * Static hook; every method copies it into a local so that the test and the dispatch act on
     * the same reference.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  public ItemHomeSectionGroupContainerCoreVerticalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // If the hook supports this key, its result, cast to LinearLayout, replaces the stored root.
      if (InstrumentAPI.support(surgeon, "735847499")) {
          return (LinearLayout) surgeon.surgeon$dispatch("735847499", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerCoreVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-677370495")) {
          return (ItemHomeSectionGroupContainerCoreVerticalBinding) surgeon.surgeon$dispatch("-677370495", new Object[]{inflater});
      }
    // A null parent returns a root with no parent and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerCoreVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1213192902")) {
          return (ItemHomeSectionGroupContainerCoreVerticalBinding) surgeon.surgeon$dispatch("1213192902", new Object[]{inflater, parent, attachToParent});
      }
    // attachToRoot is always false here, so a given parent only shapes the layout params, and
    // attaching happens separately just below.
    View root = inflater.inflate(R.layout.item_home_section_group_container_core_vertical, parent, false);
    // attachToParent true calls addView on parent, so a null parent is only valid when this flag
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerCoreVerticalBinding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1576301107")) {
          return (ItemHomeSectionGroupContainerCoreVerticalBinding) surgeon.surgeon$dispatch("-1576301107", new Object[]{rootView});
      }
    // Fails with a NullPointerException naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws a ClassCastException.
    return new ItemHomeSectionGroupContainerCoreVerticalBinding((LinearLayout) rootView);
  }
}
