/*
 * Wraps the error layout, whose root is itself a PlaceholderContentView, in a binding with a typed
 * reference to it. inflate creates that view and passes it to bind, which only null-checks and
 * casts it. Each method first defers to the static $surgeonFlag hook when the hook supports that
 * method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;

public final class LayoutDocumentErrorViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final PlaceholderContentView rootView;

  /**
   * Same object as rootView, because bind passes one cast view for both.
   */
  @NonNull
  public final PlaceholderContentView placeholderContentView;

  public LayoutDocumentErrorViewBinding(@NonNull PlaceholderContentView rootView,
      @NonNull PlaceholderContentView placeholderContentView) {
    this.rootView = rootView;
    this.placeholderContentView = placeholderContentView;
  }

  @Override
  @NonNull
  public PlaceholderContentView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1714068004")) {
      return (PlaceholderContentView) surgeon.surgeon$dispatch("-1714068004", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "791876823")) {
      return (LayoutDocumentErrorViewBinding) surgeon.surgeon$dispatch("791876823",
          new Object[]{inflater});
    }
    // Gives a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1855020832")) {
      return (LayoutDocumentErrorViewBinding) surgeon.surgeon$dispatch("-1855020832",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot false returns the inflated root itself, which bind expects.
    View root = inflater.inflate(R.layout.layout_document_error_view, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentErrorViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2017987513")) {
      return (LayoutDocumentErrorViewBinding) surgeon.surgeon$dispatch("2017987513",
          new Object[]{rootView});
    }
    // Throws a NullPointerException naming rootView before the cast, even though the parameter is
    // marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens. A root that is not a PlaceholderContentView throws
    // ClassCastException here.
    PlaceholderContentView placeholderContentView = (PlaceholderContentView) rootView;

    return new LayoutDocumentErrorViewBinding((PlaceholderContentView) rootView,
        placeholderContentView);
  }
}
