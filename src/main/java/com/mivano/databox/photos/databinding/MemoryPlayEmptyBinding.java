/*
 * Wraps the root of R.layout.memory_play_empty, a FrameLayout with no bound children, so getRoot
 * is the only view access it offers. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind, which rejects null and casts. Each static method and getRoot first checks
 * through InstrumentAPI whether $surgeonFlag supports that method's key and, if it does, returns
 * the dispatched result.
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

public final class MemoryPlayEmptyBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  public MemoryPlayEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support(MemoryPlayEmptyBinding.$surgeonFlag, "378168469")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("378168469", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MemoryPlayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(MemoryPlayEmptyBinding.$surgeonFlag, "1197705985")) {
      return (MemoryPlayEmptyBinding) $surgeonFlag.surgeon$dispatch("1197705985", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryPlayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(MemoryPlayEmptyBinding.$surgeonFlag, "-1569835098")) {
      return (MemoryPlayEmptyBinding) $surgeonFlag.surgeon$dispatch("-1569835098", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    View root = inflater.inflate(R.layout.memory_play_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryPlayEmptyBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(MemoryPlayEmptyBinding.$surgeonFlag, "1941779373")) {
      return (MemoryPlayEmptyBinding) $surgeonFlag.surgeon$dispatch("1941779373", new Object[]{rootView});
    }
    // Needed because no child lookup would otherwise fail on null; a non-null view of another type
    // instead fails the FrameLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MemoryPlayEmptyBinding((FrameLayout) rootView);
  }
}
