/*
 * Wraps a layout whose root is a FrameLayout and exposes no other views, so the binding stores
 * only that root. The one-argument inflate delegates with a null parent and no attaching. The
 * three-argument inflate inflates the layout detached, adds it to the parent when asked, and then
 * binds the new root. bind checks for null and casts the root to FrameLayout. Each public method
 * first lets the static surgeon hook handle its key and returns the hook's result when the hook
 * supports that key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionGroupContainerFrameBinding implements ViewBinding {
    /**
     * Static hook shared across all calls, read into a local once so the support check and the
     * dispatch match.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  public ItemHomeSectionGroupContainerFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // A supported key makes the hook's result, cast to FrameLayout, the return value.
      if (InstrumentAPI.support(surgeon, "-1745982711")) {
          return (FrameLayout) surgeon.surgeon$dispatch("-1745982711", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGroupContainerFrameBinding inflate(
      @NonNull LayoutInflater inflater) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "312951409")) {
          return (ItemHomeSectionGroupContainerFrameBinding) surgeon.surgeon$dispatch("312951409", new Object[]{inflater});
      }
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerFrameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "899234820")) {
          return (ItemHomeSectionGroupContainerFrameBinding) surgeon.surgeon$dispatch("899234820", new Object[]{inflater, parent, attachToParent});
      }
    // The parent, when present, only supplies layout params because attachToRoot is false;
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.item_home_section_group_container_frame, parent, false);
    // parent is dereferenced in this branch, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGroupContainerFrameBinding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1689987107")) {
          return (ItemHomeSectionGroupContainerFrameBinding) surgeon.surgeon$dispatch("-1689987107", new Object[]{rootView});
      }
    // Explicit null check so the failure names rootView instead of happening in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; a root of any other type throws a ClassCastException.
    return new ItemHomeSectionGroupContainerFrameBinding((FrameLayout) rootView);
  }
}
