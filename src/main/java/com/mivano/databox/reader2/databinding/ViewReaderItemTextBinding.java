/*
 * Binds view_reader_item_text, a layout whose root is itself a TextView, so the binding's rootView
 * and textView are the same object. inflate creates the view and passes it to bind; bind only
 * checks for null and casts, with no id lookups, so a root of any other type throws
 * ClassCastException. Each method first yields to the shared static patch hook when a patch covers
 * it.
 */
package com.mivano.databox.reader2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.reader2.R;

public final class ViewReaderItemTextBinding implements ViewBinding {
  // Hot-patch hook; each method hands its call to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Same object as textView, because bind passes the one root view into both constructor slots.
   */
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ViewReaderItemTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-375883658")) {
      return (TextView) surgeon.surgeon$dispatch("-375883658", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ViewReaderItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-897028219")) {
      return (ViewReaderItemTextBinding) surgeon.surgeon$dispatch("-897028219",
          new Object[]{inflater});
    }
    // The result is not attached to anything and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1158636818")) {
      return (ViewReaderItemTextBinding) surgeon.surgeon$dispatch("-1158636818",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false so the TextView itself is returned; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_reader_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReaderItemTextBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1167428853")) {
      return (ViewReaderItemTextBinding) surgeon.surgeon$dispatch("1167428853",
          new Object[]{rootView});
    }
    // Without this check a null root would get through, because casting null succeeds, and the
    // binding would be built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so no child lookup is needed.
    TextView textView = (TextView) rootView;

    return new ViewReaderItemTextBinding((TextView) rootView, textView);
  }
}
