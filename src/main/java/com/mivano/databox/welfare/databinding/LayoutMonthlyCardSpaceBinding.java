/*
 * Binds the layout_monthly_card_space layout, which exposes its root view alone. inflate creates
 * the view and hands it to bind, which stores that same object in both rootView and space. No
 * children are searched, so the only failure bind raises itself is a null root. Each method except
 * the constructor first defers to surgeon$dispatch when InstrumentAPI says $surgeonFlag supports
 * that method's key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class LayoutMonthlyCardSpaceBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final View rootView;

  /**
   * This is always the same object as rootView.
   */
  @NonNull
  public final View space;

  public LayoutMonthlyCardSpaceBinding(@NonNull View rootView, @NonNull View space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1072478698")) {
      return (View) $surgeonFlag.surgeon$dispatch("-1072478698", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1588879045")) {
      return (LayoutMonthlyCardSpaceBinding) $surgeonFlag.surgeon$dispatch("1588879045", new Object[]{inflater});
    }
    // With a null parent and no attaching, the caller gets a detached view with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "269899338")) {
      return (LayoutMonthlyCardSpaceBinding) $surgeonFlag.surgeon$dispatch("269899338", new Object[]{inflater, parent, attachToParent});
    }
    // The view is attached only by the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_monthly_card_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardSpaceBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1137545041")) {
      return (LayoutMonthlyCardSpaceBinding) $surgeonFlag.surgeon$dispatch("1137545041", new Object[]{rootView});
    }
    // This check enforces the NonNull contract at runtime and throws NullPointerException with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view itself serves as the space view, so no lookup is needed and none can
    // fail.
    View space = rootView;

    return new LayoutMonthlyCardSpaceBinding(rootView, space);
  }
}
