/*
 * Connects the password dialog layout to typed references for its background view, confirm button,
 * password field, hint and title, all under a ConstraintLayout root. The two inflate methods build
 * the view tree and end in bind, and bind can also be called on a root the caller already holds.
 * bind looks each child up by id and throws naming the first id it cannot find, so a binding is
 * only built with every field present. getRoot, both inflate methods and bind first offer the call
 * to the ISurgeon hook.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class FragmentInputPasswordDialogBinding implements ViewBinding {
  /**
   * Read into a local once per call so the support check and the dispatch use the same instance;
   * when InstrumentAPI.support rejects a method's key, that method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundEditText;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given without checking them; bind is the path that ensures each one
   * was found.
   */
  public FragmentInputPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundEditText, @NonNull Button btnSure, @NonNull EditText etPassword,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundEditText = backgroundEditText;
    this.btnSure = btnSure;
    this.etPassword = etPassword;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1943454937")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1943454937", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentInputPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-695518015")) {
      return (FragmentInputPasswordDialogBinding) surgeon.surgeon$dispatch("-695518015", new Object[] {inflater});
    }
    // Delegates with no parent and attachToParent false, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "938327808")) {
      return (FragmentInputPasswordDialogBinding) surgeon.surgeon$dispatch("938327808",
          new Object[] {inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // parameters and addView below does any attaching; attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_input_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPasswordDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1363126233")) {
      return (FragmentInputPasswordDialogBinding) surgeon.surgeon$dispatch("1363126233", new Object[] {rootView});
    }
    // A missing view breaks out with its id for the error message.
    int viewId;
    // Lookups run in field order, so with both btnSure and tvTitle absent the message names
    // btnSure.
    missingId: {
      viewId = R.id.backgroundEditText;
      View backgroundEditText = ViewBindings.findChildViewById(rootView, viewId);
      if (backgroundEditText == null) {
        break missingId;
      }

      viewId = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, viewId);
      if (btnSure == null) {
        break missingId;
      }

      viewId = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, viewId);
      if (etPassword == null) {
        break missingId;
      }

      viewId = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, viewId);
      if (tvHint == null) {
        break missingId;
      }

      viewId = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentInputPasswordDialogBinding((ConstraintLayout) rootView, backgroundEditText,
          btnSure, etPassword, tvHint, tvTitle);
    }
    // viewId still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
