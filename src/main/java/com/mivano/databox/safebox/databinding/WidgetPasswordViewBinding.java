/*
 * Binds the password widget layout to typed views: inflate turns widget_password_view into a view
 * tree, and bind finds the text field and two image views under its root and stores them with the
 * root in final fields. Each public method first asks InstrumentAPI whether the surgeon hook
 * handles that method's key. If it does, the arguments go to surgeon$dispatch and its result is
 * returned in place of the normal body.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.safebox.R;

public final class WidgetPasswordViewBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method and consulted only through
   * InstrumentAPI.support.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEyes;

  /**
   * Only stores the references; bind is the path that checks each view exists before calling this.
   */
  public WidgetPasswordViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView ivClear, @NonNull ImageView ivEyes) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivClear = ivClear;
    this.ivEyes = ivEyes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "428258412")) {
        return (LinearLayout) surgeon.surgeon$dispatch("428258412", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static WidgetPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-279271067")) {
        return (WidgetPasswordViewBinding) surgeon.surgeon$dispatch("-279271067", new Object[]{inflater});
    }
    // Passes a null parent and false, so the view comes back detached and the caller must attach
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "827587336")) {
        return (WidgetPasswordViewBinding) surgeon.surgeon$dispatch("827587336", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach false so that the inflated layout root is returned rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.widget_password_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPasswordViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-215335217")) {
        return (WidgetPasswordViewBinding) surgeon.surgeon$dispatch("-215335217", new Object[]{rootView});
    }
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, checked
    // in the order etPassword, ivClear, ivEyes.
    missingId: {
      id = R.id.etPassword;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      ImageView ivEyes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new WidgetPasswordViewBinding((LinearLayout) rootView, etPassword, ivClear, ivEyes);
    }
    // Turns the numeric ID into its resource name for the message, so a missing ivClear yields an
    // error naming that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
