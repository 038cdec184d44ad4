/*
 * Binds the layout office_document_list_loading_view, whose root is a ConstraintLayout with no
 * named child views, so the binding keeps only that root. inflate loads the layout resource and
 * passes its root to bind, which checks the root for null and casts it. Each public method first
 * returns the result of surgeon$dispatch when InstrumentAPI.support accepts the static ISurgeon
 * for that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class OfficeDocumentListLoadingViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other bindings here; getRoot
   * returns this same type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public OfficeDocumentListLoadingViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, the dispatched object is cast to ConstraintLayout and
    // returned instead of the stored root.
    if (InstrumentAPI.support(surgeon, "-569762056")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-569762056", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static OfficeDocumentListLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1245643103")) {
      return (OfficeDocumentListLoadingViewBinding) surgeon.surgeon$dispatch("1245643103", new Object[]{inflater});
    }
    // Without a parent, the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeDocumentListLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2088292320")) {
      return (OfficeDocumentListLoadingViewBinding) surgeon.surgeon$dispatch("2088292320",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated without attaching, so the addView below does the attach; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.office_document_list_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeDocumentListLoadingViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "705607929")) {
      return (OfficeDocumentListLoadingViewBinding) surgeon.surgeon$dispatch("705607929", new Object[]{rootView});
    }
    // A null root is rejected with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new OfficeDocumentListLoadingViewBinding((ConstraintLayout) rootView);
  }
}
