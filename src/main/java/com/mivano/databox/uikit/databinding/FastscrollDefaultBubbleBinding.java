/*
 * Binds the fastscroll__default_bubble layout, whose root is a single TextView with no children to
 * look up. inflate parses the layout and passes the root to bind, which checks it for null and
 * casts it. Every method returns the cast result of surgeon$dispatch instead when
 * InstrumentAPI.support accepts its key for the handler in the static $surgeonFlag.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class FastscrollDefaultBubbleBinding implements ViewBinding {

  private static transient ISurgeon $surgeonFlag;

  /**
   * The only view this binding holds, because the whole layout is one TextView.
   */
  @NonNull
  public final TextView rootView;

  public FastscrollDefaultBubbleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "893216345")) {
      return (TextView)surgeon.surgeon$dispatch("893216345", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FastscrollDefaultBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1199647741")) {
      return (FastscrollDefaultBubbleBinding)surgeon.surgeon$dispatch("-1199647741", new Object[]{inflater});
    }
    // Delegates with a null parent and false, leaving the TextView detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastscrollDefaultBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1057573344")) {
      return (FastscrollDefaultBubbleBinding)surgeon.surgeon$dispatch("-1057573344", new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with false, so the returned View is the TextView itself rather than the
    // parent. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fastscroll__default_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastscrollDefaultBubbleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-123747079")) {
      return (FastscrollDefaultBubbleBinding)surgeon.surgeon$dispatch("-123747079", new Object[]{rootView});
    }
    // Rejects a null root with a message naming the parameter. No child lookup can fail here, so
    // no message names a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any View other than a TextView.
    return new FastscrollDefaultBubbleBinding((TextView) rootView);
  }
}
