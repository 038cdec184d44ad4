/*
 * Binds the base_dialog_window layout, whose LinearLayout root is also the dialogViewContent
 * field, so no child lookup takes place. inflate parses the layout and passes the root to bind,
 * which only checks it for null and casts it. Each method defers to surgeon$dispatch when
 * InstrumentAPI.support accepts its key for the handler in $surgeonFlag.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class BaseDialogWindowBinding implements ViewBinding {

  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout dialogViewContent;

  public BaseDialogWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogViewContent) {
    this.rootView = rootView;
    this.dialogViewContent = dialogViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1875837867")) {
      return (LinearLayout)surgeon.surgeon$dispatch("1875837867", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static BaseDialogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2142149051")) {
      return (BaseDialogWindowBinding)surgeon.surgeon$dispatch("-2142149051", new Object[]{inflater});
    }
    // Delegates with a null parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1664047158")) {
      return (BaseDialogWindowBinding)surgeon.surgeon$dispatch("-1664047158", new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with false and attached manually, so bind always gets the layout root. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_dialog_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogWindowBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "260224977")) {
      return (BaseDialogWindowBinding)surgeon.surgeon$dispatch("260224977", new Object[]{rootView});
    }
    // With no children to look up, this null check is the only error the body raises itself, and
    // the message names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout dialogViewContent = (LinearLayout) rootView;

    return new BaseDialogWindowBinding((LinearLayout) rootView, dialogViewContent);
  }
}
