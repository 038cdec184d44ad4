/*
 * Wraps the Top32 container layout, whose root is a LinearLayout with no other bound views, so
 * only the root is stored. The one-argument inflate delegates with a null parent and no attaching.
 * The three-argument inflate inflates the layout detached, optionally adds it to the parent, and
 * then binds the new root. bind checks for null and casts to LinearLayout. Each public method
 * first tests the static surgeon hook for its own key and returns the hook's result when the hook
 * supports that key.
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

public final class ItemHomeSectionGroupContainerTop32Binding implements ViewBinding {
    /**
     * Static hook read once per call into a local, so the check and the dispatch agree.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  public ItemHomeSectionGroupContainerTop32Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // If the hook supports this key, its result, cast to LinearLayout, is returned in place of
      // the field.
      if (InstrumentAPI.support(surgeon, "-1213299392")) {
          return (LinearLayout) surgeon.surgeon$dispatch("-1213299392", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerTop32Binding inflate(
      @NonNull LayoutInflater inflater) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "2047481215")) {
          return (ItemHomeSectionGroupContainerTop32Binding) surgeon.surgeon$dispatch("2047481215", new Object[]{inflater});
      }
    // Passing a null parent leaves the inflated root detached and without parent-made layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerTop32Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "406887140")) {
          return (ItemHomeSectionGroupContainerTop32Binding) surgeon.surgeon$dispatch("406887140", new Object[]{inflater, parent, attachToParent});
      }
    // Because attachToRoot is false, the parent only supplies layout params here, and adding the
    // view happens in the next step.
    View root = inflater.inflate(R.layout.item_home_section_group_container_top_32, parent, false);
    // parent.addView runs only in this branch, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerTop32Binding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1941352829")) {
          return (ItemHomeSectionGroupContainerTop32Binding) surgeon.surgeon$dispatch("1941352829", new Object[]{rootView});
      }
    // Throws a NullPointerException naming rootView so a null input fails before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new ItemHomeSectionGroupContainerTop32Binding((LinearLayout) rootView);
  }
}
