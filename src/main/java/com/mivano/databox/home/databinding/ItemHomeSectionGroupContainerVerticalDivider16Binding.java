/*
 * Wraps an inflated item_home_section_group_container_vertical_divider_16 layout whose root is a
 * LinearLayout, and holds only that root. Callers either use inflate, which creates the view and
 * passes it to bind, or call bind on an existing view; both routes end in the constructor. Each
 * method first asks InstrumentAPI.support whether its own string key is active for the static
 * $surgeonFlag, and if so returns whatever surgeon$dispatch gives back instead of running its
 * body.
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

public final class ItemHomeSectionGroupContainerVerticalDivider16Binding implements ViewBinding {
  /**
   * Static, so one value is shared by all instances. Every method reads it before its own logic,
   * and this class never assigns it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  public ItemHomeSectionGroupContainerVerticalDivider16Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1780611596")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("1780611596", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerVerticalDivider16Binding inflate(
      @NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "52348519")) {
      return (ItemHomeSectionGroupContainerVerticalDivider16Binding) $surgeonFlag.surgeon$dispatch("52348519", new Object[]{inflater});
    }

    // Passes a null parent and false, so the view is built without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerVerticalDivider16Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "762392932")) {
      return (ItemHomeSectionGroupContainerVerticalDivider16Binding) $surgeonFlag.surgeon$dispatch("762392932", new Object[]{inflater, parent, attachToParent});
    }

    // The layout is inflated with attach set to false and added afterwards. The returned root is
    // therefore the layout's own LinearLayout, not the parent, and that is what bind needs.
    View root = inflater.inflate(R.layout.item_home_section_group_container_vertical_divider_16, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerVerticalDivider16Binding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1562565763")) {
      return (ItemHomeSectionGroupContainerVerticalDivider16Binding) $surgeonFlag.surgeon$dispatch("-1562565763", new Object[]{rootView});
    }

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
    return new ItemHomeSectionGroupContainerVerticalDivider16Binding((LinearLayout) rootView);
  }
}
