/*
 * Binds the scan-failure layout's views to typed fields, so a screen can reach its close text,
 * hint, icon, message, rescan button and title without repeated lookups. Callers either inflate
 * the layout through one of the two inflate overloads, which end in bind, or pass an already
 * inflated root straight to bind. Each method other than the constructor first offers its call to
 * the static hot-patch hook. It runs its own body only when no patch claims that method's key.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivityScanCodeFailedBinding implements ViewBinding {
  // Hot-patch hook; each method dispatches to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated layout. bind casts its argument to ConstraintLayout after all lookups
   * succeed, so a root of any other class throws ClassCastException there and no binding is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button reScanCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, with no checks; bind is the path that makes sure each one was
   * actually found.
   */
  public ActivityScanCodeFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonClose, @NonNull TextView hint, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull Button reScanCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.hint = hint;
    this.icon = icon;
    this.message = message;
    this.reScanCode = reScanCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The hook is asked by this method's own key; when it claims the key, the patched result
    // replaces the field read below.
    if (InstrumentAPI.support(surgeon, "1456546355")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1456546355", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1166332549")) {
      return (ActivityScanCodeFailedBinding) surgeon.surgeon$dispatch("1166332549",
          new Object[]{inflater});
    }
    // Passing no parent leaves the root view detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-573181362")) {
      return (ActivityScanCodeFailedBinding) surgeon.surgeon$dispatch("-573181362",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false while still passing parent lets the inflater build layout
    // params from parent. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_code_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeFailedBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1384768299")) {
      return (ActivityScanCodeFailedBinding) surgeon.surgeon$dispatch("-1384768299",
          new Object[]{rootView});
    }
    // id always holds the ID being looked up, so after a break it names the first missing view in
    // the order below.
    int id;
    missingId: {
      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reScanCode;
      Button reScanCode = ViewBindings.findChildViewById(rootView, id);
      if (reScanCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityScanCodeFailedBinding((ConstraintLayout) rootView, buttonClose, hint,
          icon, message, reScanCode, tvTitle);
    }
    // Example: if buttonClose and hint are found but icon is not, id is R.id.icon here, and the
    // message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
