/*
 * Binds the activity_user_account_exception layout: a LinearLayout root with two TextView
 * children, actionAppeal and actionLogout. Both inflate overloads end in bind, which finds each
 * child by id before the constructor runs, and every public method first offers its call to the
 * shared static $surgeonFlag hook.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivityUserAccountExceptionBinding implements ViewBinding {
  /**
   * One static value shared by getRoot and the static factories; each method tests it under its
   * own key before doing its own work.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionAppeal;

  @NonNull
  public final TextView actionLogout;

  public ActivityUserAccountExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionAppeal, @NonNull TextView actionLogout) {
    this.rootView = rootView;
    this.actionAppeal = actionAppeal;
    this.actionLogout = actionLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "724982787")) {
      return (LinearLayout) surgeon.surgeon$dispatch("724982787", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-652493883")) {
      return (ActivityUserAccountExceptionBinding) surgeon.surgeon$dispatch("-652493883",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1563395802")) {
      return (ActivityUserAccountExceptionBinding) surgeon.surgeon$dispatch("1563395802",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching so the parent can still supply layout params, then attaches by
    // hand when asked. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_account_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountExceptionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1221115041")) {
      return (ActivityUserAccountExceptionBinding) surgeon.surgeon$dispatch("1221115041",
          new Object[]{rootView});
    }
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // actionAppeal is looked up first, so if both views are missing the exception names
    // action_appeal.
    missingId: {
      id = R.id.action_appeal;
      TextView actionAppeal = ViewBindings.findChildViewById(rootView, id);
      if (actionAppeal == null) {
        break missingId;
      }

      id = R.id.action_logout;
      TextView actionLogout = ViewBindings.findChildViewById(rootView, id);
      if (actionLogout == null) {
        break missingId;
      }

      return new ActivityUserAccountExceptionBinding((LinearLayout) rootView, actionAppeal,
          actionLogout);
    }
    // Reached only through a break, with id still set to the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
