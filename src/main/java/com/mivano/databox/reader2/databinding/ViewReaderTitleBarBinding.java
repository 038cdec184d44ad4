/*
 * Binds view_reader_title_bar, a layout that consists of a single Toolbar, so the binding's
 * rootView and toolbar always refer to one object. The inflate methods build the view and hand it
 * to bind, which rejects null and casts the root to Toolbar, throwing ClassCastException for any
 * other view type. Before running its own body, every method checks the shared static patch hook
 * and returns the patch's result when that method is covered.
 */
package com.mivano.databox.reader2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.reader2.R;

public final class ViewReaderTitleBarBinding implements ViewBinding {
  // Hot-patch hook; each method hands its call to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the same Toolbar as toolbar; getRoot returns it.
   */
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  public ViewReaderTitleBarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-852901130")) {
      return (Toolbar) surgeon.surgeon$dispatch("-852901130", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ViewReaderTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-685686619")) {
      return (ViewReaderTitleBarBinding) surgeon.surgeon$dispatch("-685686619",
          new Object[]{inflater});
    }
    // With no parent, the toolbar gets no container layout params and must be added to a view
    // group by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-67395868")) {
      return (ViewReaderTitleBarBinding) surgeon.surgeon$dispatch("-67395868",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false so the Toolbar root is returned; when attachToParent is
    // true, parent must not be null, since it is used for addView below.
    View root = inflater.inflate(R.layout.view_reader_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReaderTitleBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1701315883")) {
      return (ViewReaderTitleBarBinding) surgeon.surgeon$dispatch("1701315883",
          new Object[]{rootView});
    }
    // A cast of null would succeed, so without this check a null root would yield a binding whose
    // two fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the layout's root is the toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    return new ViewReaderTitleBarBinding((Toolbar) rootView, toolbar);
  }
}
