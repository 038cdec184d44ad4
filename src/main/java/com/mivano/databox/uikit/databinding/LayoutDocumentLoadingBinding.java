/*
 * Binds a layout with no ID-bearing children, so the binding holds only its ConstraintLayout root.
 * inflate creates the tree detached and optionally adds it to a parent, then bind wraps the root.
 * Each method first defers to a static dispatcher if the dispatcher supports that call.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutDocumentLoadingBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutDocumentLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "824154771")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("824154771", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1744271511")) {
      return (LayoutDocumentLoadingBinding) surgeon.surgeon$dispatch("-1744271511", new Object[]{inflater});
    }
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1982955776")) {
      return (LayoutDocumentLoadingBinding) surgeon.surgeon$dispatch("1982955776", new Object[]{inflater, parent, attachToParent});
    }
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_document_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentLoadingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1782383577")) {
      return (LayoutDocumentLoadingBinding) surgeon.surgeon$dispatch("1782383577", new Object[]{rootView});
    }
    // With no child lookups that could fail, a null root is the only case rejected. It is reported
    // by argument name rather than by resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new LayoutDocumentLoadingBinding((ConstraintLayout) rootView);
  }
}
