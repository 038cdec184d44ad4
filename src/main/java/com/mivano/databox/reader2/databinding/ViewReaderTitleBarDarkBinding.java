/*
 * Binds view_reader_title_bar_dark, whose whole layout is one Toolbar, so rootView and toolbar are
 * the same view. inflate produces the view tree and calls bind, which throws NullPointerException
 * for a null root and ClassCastException for a root that is not a Toolbar, with no child lookups.
 * Each method first asks the shared static patch hook whether a patch covers it, and if so returns
 * that result instead.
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

public final class ViewReaderTitleBarDarkBinding implements ViewBinding {
  // Hot-patch hook; each method hands its call to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * The same Toolbar instance as toolbar, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  public ViewReaderTitleBarDarkBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-209791200")) {
      return (Toolbar) surgeon.surgeon$dispatch("-209791200", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ViewReaderTitleBarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1341087845")) {
      return (ViewReaderTitleBarDarkBinding) surgeon.surgeon$dispatch("1341087845",
          new Object[]{inflater});
    }
    // The returned toolbar has no parent, so it is not on screen until the caller adds getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderTitleBarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1400248080")) {
      return (ViewReaderTitleBarDarkBinding) surgeon.surgeon$dispatch("1400248080",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false so the Toolbar itself comes back; parent only supplies
    // layout params, and must be non-null when attachToParent is true because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_reader_title_bar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReaderTitleBarDarkBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1195917911")) {
      return (ViewReaderTitleBarDarkBinding) surgeon.surgeon$dispatch("1195917911",
          new Object[]{rootView});
    }
    // Needed because casting null does not throw, so a null root would otherwise produce a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the toolbar, so it is cast directly rather than found by id.
    Toolbar toolbar = (Toolbar) rootView;

    return new ViewReaderTitleBarDarkBinding((Toolbar) rootView, toolbar);
  }
}
