/*
 * Builds a typed reference to the layout_share_background layout, whose FrameLayout root has no
 * child views referenced by id, so the binding holds only that root. inflate builds the layout and
 * passes the root to bind, which rejects null and casts the root. Each method first defers to the
 * static $surgeonFlag hook when the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class LayoutShareBackgroundBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  public LayoutShareBackgroundBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    // When the hook supports this key, its result is cast to FrameLayout and returned instead of
    // the stored root.
    if (InstrumentAPI.support($surgeon, "178774868")) {
      return (FrameLayout)$surgeon.surgeon$dispatch("178774868", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-1628460925")) {
      return (LayoutShareBackgroundBinding)$surgeon.surgeon$dispatch("-1628460925", new Object[]{ inflater });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1971363232")) {
      return (LayoutShareBackgroundBinding)$surgeon.surgeon$dispatch("1971363232", new Object[]{ inflater, parent, attachToParent });
    }
    // parent only supplies layout params here. When attachToParent is true, a non-null parent is
    // required for addView below.
    View root = inflater.inflate(R.layout.layout_share_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBackgroundBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-1858941831")) {
      return (LayoutShareBackgroundBinding)$surgeon.surgeon$dispatch("-1858941831", new Object[]{ rootView });
    }
    // With no child lookups there is no missing-id case, so null is the only input checked. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new LayoutShareBackgroundBinding((FrameLayout) rootView);
  }
}
