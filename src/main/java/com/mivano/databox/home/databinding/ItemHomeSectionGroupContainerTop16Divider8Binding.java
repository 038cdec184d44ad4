/*
 * Wraps the Top16Divider8 container layout, whose root is a LinearLayout and which exposes no
 * other views, so only the root is stored. inflate(inflater) forwards with no parent and no
 * attaching. The three-argument form inflates the layout detached, adds it to the parent when
 * asked, and then hands the root to bind. bind rejects null and casts the root. Each public method
 * first offers the call to the static surgeon hook under its own key and returns the hook's result
 * if the hook supports it.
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

public final class ItemHomeSectionGroupContainerTop16Divider8Binding implements ViewBinding {
    /**
     * Static hook shared by every call; it is copied into a local so that the support test and the
     * dispatch use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  public ItemHomeSectionGroupContainerTop16Divider8Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // When the hook supports this key, the hook's result, cast to LinearLayout, is returned
      // instead.
      if (InstrumentAPI.support(surgeon, "385762939")) {
          return (LinearLayout) surgeon.surgeon$dispatch("385762939", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerTop16Divider8Binding inflate(
      @NonNull LayoutInflater inflater) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1681814729")) {
          return (ItemHomeSectionGroupContainerTop16Divider8Binding) surgeon.surgeon$dispatch("1681814729", new Object[]{inflater});
      }
    // A null parent yields a detached root with no layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerTop16Divider8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1644554884")) {
          return (ItemHomeSectionGroupContainerTop16Divider8Binding) surgeon.surgeon$dispatch("1644554884", new Object[]{inflater, parent, attachToParent});
      }
    // With attachToRoot false, a given parent only shapes the root's layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.item_home_section_group_container_top_16_divider_8, parent, false);
    // The branch calls parent.addView, so true is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerTop16Divider8Binding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1450853283")) {
          return (ItemHomeSectionGroupContainerTop16Divider8Binding) surgeon.surgeon$dispatch("-1450853283", new Object[]{rootView});
      }
    // Rejects a null view with a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws a ClassCastException.
    return new ItemHomeSectionGroupContainerTop16Divider8Binding((LinearLayout) rootView);
  }
}
