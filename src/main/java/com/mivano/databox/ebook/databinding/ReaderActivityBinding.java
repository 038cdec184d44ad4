/*
 * Wraps the reader_activity layout, whose root is a FrameLayout, in a view binding that keeps no
 * child views. inflate creates the view and hands it to bind, which null-checks, casts and wraps
 * it, and getRoot returns it. In every method, a $surgeonFlag handler that InstrumentAPI reports
 * as supporting the method's own key returns the result in place of the code that follows.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ReaderActivityBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  public ReaderActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1068733854")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1068733854", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "110858341")) {
      return (ReaderActivityBinding) surgeon.surgeon$dispatch("110858341", new Object[]{inflater});
    }

    // Same as inflating with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-464161660")) {
      return (ReaderActivityBinding) surgeon.surgeon$dispatch("-464161660", new Object[]{inflater,parent,attachToParent});
    }

    // Inflating without attaching lets parent supply layout params; with attachToParent true the
    // view is added once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.reader_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderActivityBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "417044491")) {
      return (ReaderActivityBinding) surgeon.surgeon$dispatch("417044491", new Object[]{rootView});
    }

    // The explicit check throws a NullPointerException naming rootView instead of failing later in
    // the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    return new ReaderActivityBinding((FrameLayout) rootView);
  }
}
