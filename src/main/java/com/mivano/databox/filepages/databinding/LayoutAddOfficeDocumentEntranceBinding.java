/*
 * Binds layout_add_office_document_entrance, whose root RelativeLayout is itself the only bound
 * view. inflate creates the tree and passes it to bind, which does no child lookup: it casts the
 * root once and stores the same object in both fields. Each method first offers its key to
 * InstrumentAPI.support for the ISurgeon in $surgeonFlag, and returns the surgeon$dispatch result
 * when the key is supported.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutAddOfficeDocumentEntranceBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field affect a single
   * view.
   */
  @NonNull
  public final RelativeLayout rlAddOfficeDocumentEntrance;

  public LayoutAddOfficeDocumentEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAddOfficeDocumentEntrance) {
    this.rootView = rootView;
    this.rlAddOfficeDocumentEntrance = rlAddOfficeDocumentEntrance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1357429713")) {
      return (RelativeLayout)surgeon.surgeon$dispatch("-1357429713", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutAddOfficeDocumentEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-419330929")) {
      return (LayoutAddOfficeDocumentEntranceBinding)surgeon.surgeon$dispatch("-419330929", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddOfficeDocumentEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "28715360")) {
      return (LayoutAddOfficeDocumentEntranceBinding)surgeon.surgeon$dispatch("28715360", new Object[]{inflater,parent,attachToParent});
    }
    // Inflates without attaching so that the RelativeLayout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_add_office_document_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddOfficeDocumentEntranceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1535739449")) {
      return (LayoutAddOfficeDocumentEntranceBinding)surgeon.surgeon$dispatch("1535739449", new Object[]{rootView});
    }
    // This explicit check stands in for the id lookups of the other bindings: a null root throws
    // with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout rlAddOfficeDocumentEntrance = (RelativeLayout) rootView;

    return new LayoutAddOfficeDocumentEntranceBinding((RelativeLayout) rootView,
        rlAddOfficeDocumentEntrance);
  }
}
