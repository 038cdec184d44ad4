/*
 * Binds the tab_intelligent_sub_filter layout, which is a single TextView, so bind needs no child
 * lookups and the root doubles as the title view. inflate with only an inflater calls the
 * three-argument form, which inflates, optionally attaches, and hands the root to bind. getRoot
 * and each static method defer to surgeon$dispatch when InstrumentAPI.support accepts $surgeonFlag
 * and that method's key.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class TabIntelligentSubFilterBinding implements ViewBinding {
  // Hot-patch hook, looked up by name by the instrumentation runtime
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView: the title is the root view itself.
   */
  @NonNull
  public final TextView tvFilterTitle;

  public TabIntelligentSubFilterBinding(@NonNull TextView rootView,
      @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support accepts, the dispatched result replaces the stored root.
    if (InstrumentAPI.support(surgeon, "818790578")) {
      return (TextView) surgeon.surgeon$dispatch("818790578", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static TabIntelligentSubFilterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1611235921")) {
      return (TabIntelligentSubFilterBinding) surgeon.surgeon$dispatch("1611235921",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIntelligentSubFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-338566400")) {
      return (TabIntelligentSubFilterBinding) surgeon.surgeon$dispatch("-338566400",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only shapes LayoutParams here; the addView below does any attaching, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tab_intelligent_sub_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIntelligentSubFilterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-924527143")) {
      return (TabIntelligentSubFilterBinding) surgeon.surgeon$dispatch("-924527143",
          new Object[]{rootView});
    }
    // With no child lookup to fail, this check is what stops a null argument; without it the null
    // would pass the casts and be stored in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    TextView tvFilterTitle = (TextView) rootView;

    return new TabIntelligentSubFilterBinding((TextView) rootView, tvFilterTitle);
  }
}
