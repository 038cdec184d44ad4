/*
 * Binds the popup_toast_custom layout, which exposes only its LinearLayout root. inflate produces
 * the root and bind wraps it after a null check. The static surgeon hook takes over any method
 * whose key it supports.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class PopupToastCustomBinding implements ViewBinding {
  /**
   * Each method checks this hook first and returns the surgeon$dispatch result when
   * InstrumentAPI.support accepts that method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  public PopupToastCustomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1624429080")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1624429080", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PopupToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1067558117")) {
      return (PopupToastCustomBinding) surgeon.surgeon$dispatch("1067558117",
          new Object[]{inflater});
    }
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "724332688")) {
      return (PopupToastCustomBinding) surgeon.surgeon$dispatch("724332688",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so that attaching happens only through addView below. That call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToastCustomBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "888640215")) {
      return (PopupToastCustomBinding) surgeon.surgeon$dispatch("888640215",
          new Object[]{rootView});
    }
    // The only check made: a null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new PopupToastCustomBinding((LinearLayout) rootView);
  }
}
