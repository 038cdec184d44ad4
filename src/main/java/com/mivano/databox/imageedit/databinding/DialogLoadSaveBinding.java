/*
 * Binds the dialog_load_save layout, a RelativeLayout root holding a progress bar, to typed
 * fields. inflate creates the view tree and passes it to bind, which requires the
 * cover_progressBar child and throws if it is absent. Each public method first defers to a hot
 * patch when one supports its key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class DialogLoadSaveBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method key, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar coverProgressBar;

  /**
   * Always the same object as rootView, since bind fills it from the root.
   */
  @NonNull
  public final RelativeLayout coverView;

  public DialogLoadSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar coverProgressBar, @NonNull RelativeLayout coverView) {
    this.rootView = rootView;
    this.coverProgressBar = coverProgressBar;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "483989029")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("483989029", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static DialogLoadSaveBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-312968667")) {
      return (DialogLoadSaveBinding) surgeon.surgeon$dispatch("-312968667", new Object[] {inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1449406984")) {
      return (DialogLoadSaveBinding) surgeon.surgeon$dispatch("1449406984",
          new Object[] {inflater, parent, attachToParent});
    }
    // The parent only supplies layout params here. With attachToParent true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_load_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadSaveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-276214897")) {
      return (DialogLoadSaveBinding) surgeon.surgeon$dispatch("-276214897", new Object[] {rootView});
    }

    int id;
    missingId: {
      // Unlike the other bindings, id is set only in the failure branch, since this is the single
      // lookup.
      ProgressBar coverProgressBar = ViewBindings.findChildViewById(rootView, R.id.cover_progressBar);
      if (coverProgressBar == null) {
        id = R.id.cover_progressBar;
        break missingId;
      }

      // The root view doubles as coverView, so the root itself must be a RelativeLayout or the
      // cast throws ClassCastException.
      RelativeLayout coverView = (RelativeLayout) rootView;

      return new DialogLoadSaveBinding((RelativeLayout) rootView, coverProgressBar, coverView);
    }
    // Turns the missing id into its resource name for the exception text, such as
    // package:id/cover_progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
