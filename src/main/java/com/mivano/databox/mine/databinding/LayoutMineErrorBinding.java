/*
 * Wraps the layout_mine_error layout, whose root is a PlaceholderContentView with no bound
 * children, so the binding holds only that root. inflate builds the view and hands it to bind.
 * bind checks for null and casts. As in every method here, the static ISurgeon hook can take over
 * the call first when InstrumentAPI.support accepts the method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;

public final class LayoutMineErrorBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final PlaceholderContentView rootView;

  public LayoutMineErrorBinding(@NonNull PlaceholderContentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlaceholderContentView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "571009600")) {
      return (PlaceholderContentView) surgeon.surgeon$dispatch("571009600", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1628141985")) {
      return (LayoutMineErrorBinding) surgeon.surgeon$dispatch("1628141985",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1484971344")) {
      return (LayoutMineErrorBinding) surgeon.surgeon$dispatch("-1484971344",
          new Object[]{inflater, parent, attachToParent});
    }
    // With attachToRoot false the call returns the PlaceholderContentView root itself, which bind
    // casts. Attaching by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineErrorBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1053409335")) {
      return (LayoutMineErrorBinding) surgeon.surgeon$dispatch("1053409335",
          new Object[]{rootView});
    }
    // No child lookups exist here, so the only check is on the root. A null root throws
    // NullPointerException with the message "rootView" rather than a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a PlaceholderContentView.
    return new LayoutMineErrorBinding((PlaceholderContentView) rootView);
  }
}
