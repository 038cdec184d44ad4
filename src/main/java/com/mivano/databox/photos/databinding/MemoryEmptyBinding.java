/*
 * Wraps the root of R.layout.memory_empty, a LinearLayout with no child views bound, so the
 * binding holds only its root. inflate creates the view tree, optionally adds it to a parent, and
 * passes it to bind, which checks for null and casts. Each static method and getRoot first lets
 * $surgeonFlag take the call when InstrumentAPI reports it supports that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class MemoryEmptyBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  public MemoryEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support(MemoryEmptyBinding.$surgeonFlag, "329221319")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("329221319", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MemoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(MemoryEmptyBinding.$surgeonFlag, "-1415563135")) {
      return (MemoryEmptyBinding) $surgeonFlag.surgeon$dispatch("-1415563135", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(MemoryEmptyBinding.$surgeonFlag, "66444750")) {
      return (MemoryEmptyBinding) $surgeonFlag.surgeon$dispatch("66444750", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // attachToRoot stays false, so the returned view is the LinearLayout itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.memory_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryEmptyBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(MemoryEmptyBinding.$surgeonFlag, "323794005")) {
      return (MemoryEmptyBinding) $surgeonFlag.surgeon$dispatch("323794005", new Object[]{rootView});
    }
    // With no children to look up, the only checks here are this null test and the cast below. The
    // cast throws a ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MemoryEmptyBinding((LinearLayout) rootView);
  }
}
