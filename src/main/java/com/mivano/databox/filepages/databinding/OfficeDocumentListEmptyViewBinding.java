/*
 * Binds the layout office_document_list_empty_view, which has no named child views, so the binding
 * holds only its root LinearLayout. inflate loads the layout resource and passes its root to bind,
 * which checks the root for null and casts it. Each public method first returns the result of
 * surgeon$dispatch when InstrumentAPI.support accepts the static ISurgeon for that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class OfficeDocumentListEmptyViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  public OfficeDocumentListEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, the dispatched object is cast to LinearLayout and returned
    // instead of the stored root.
    if (InstrumentAPI.support(surgeon, "-1655815939")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1655815939", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static OfficeDocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "395070593")) {
      return (OfficeDocumentListEmptyViewBinding) surgeon.surgeon$dispatch("395070593", new Object[]{inflater});
    }
    // Without a parent, the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeDocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1899355968")) {
      return (OfficeDocumentListEmptyViewBinding) surgeon.surgeon$dispatch("1899355968",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated without attaching, so the addView below does the attach; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.office_document_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeDocumentListEmptyViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1618211367")) {
      return (OfficeDocumentListEmptyViewBinding) surgeon.surgeon$dispatch("-1618211367", new Object[]{rootView});
    }
    // A null root is rejected with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new OfficeDocumentListEmptyViewBinding((LinearLayout) rootView);
  }
}
