/*
 * Binds the activity_fragment layout, whose FrameLayout root is exposed twice: once as the root
 * view and once as the fragment container. The inflate methods inflate the layout and pass its
 * root to bind, which only checks and casts the root, with no child lookups.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivityFragmentBinding implements ViewBinding {
  /**
   * Static hook that every method here reads before asking InstrumentAPI whether to forward the
   * call to it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2030826510")) {
      return (FrameLayout) surgeon.surgeon$dispatch("2030826510", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "218612603")) {
      return (ActivityFragmentBinding) surgeon.surgeon$dispatch("218612603", new Object[]{inflater});
    }
    // A null parent with false yields a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1565773020")) {
      return (ActivityFragmentBinding) surgeon.surgeon$dispatch("-1565773020",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false, so attaching happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1712943811")) {
      return (ActivityFragmentBinding) surgeon.surgeon$dispatch("-1712943811", new Object[]{rootView});
    }
    // This check throws a NullPointerException carrying the argument name before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the fragment container.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    // Both fields refer to the same object, so fragments placed in fragmentContainer are placed
    // directly in the root; a root that is not a FrameLayout fails on the cast above.
    return new ActivityFragmentBinding((FrameLayout) rootView, fragmentContainer);
  }
}
