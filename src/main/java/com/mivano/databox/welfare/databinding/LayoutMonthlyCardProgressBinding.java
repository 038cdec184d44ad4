/*
 * Binds the layout_monthly_card_progress layout, whose root is the only view it exposes. inflate
 * creates the view and passes it to bind, which stores that same object as both rootView and
 * progress. Because bind looks up no children, a missing-view error cannot occur. Each method
 * except the constructor first defers to surgeon$dispatch when InstrumentAPI reports support for
 * that method's key on $surgeonFlag.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class LayoutMonthlyCardProgressBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final View rootView;

  /**
   * This always refers to the same object as rootView.
   */
  @NonNull
  public final View progress;

  public LayoutMonthlyCardProgressBinding(@NonNull View rootView, @NonNull View progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-498426591")) {
      return (View) $surgeonFlag.surgeon$dispatch("-498426591", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1605602417")) {
      return (LayoutMonthlyCardProgressBinding) $surgeonFlag.surgeon$dispatch("-1605602417", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-624455712")) {
      return (LayoutMonthlyCardProgressBinding) $surgeonFlag.surgeon$dispatch("-624455712", new Object[]{inflater, parent, attachToParent});
    }
    // The parent only provides layout params here; attaching is done by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_monthly_card_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardProgressBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "824526265")) {
      return (LayoutMonthlyCardProgressBinding) $surgeonFlag.surgeon$dispatch("824526265", new Object[]{rootView});
    }
    // This runtime check backs the NonNull annotation, so a null root fails here with the message
    // "rootView" instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the layout's root view is itself the progress view.
    View progress = rootView;

    return new LayoutMonthlyCardProgressBinding(rootView, progress);
  }
}
