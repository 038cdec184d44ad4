/*
 * Binds the clear_download_task layout to its message text, select checkbox and title text. Both
 * inflate overloads lead to bind, which resolves those three children by id. It returns a binding
 * holding them with the LinearLayout root, or it throws naming the first id it could not resolve.
 * Every method lets the static Surgeon hook answer the call first, keyed by a per-method string,
 * and falls back to the local logic only when the hook does not support that key.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class ClearDownloadTaskBinding implements ViewBinding {
  // Surgeon instrumentation hook; calls are dispatched through it when it supports a method.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox select;

  @NonNull
  public final TextView title;

  public ClearDownloadTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull CheckBox select, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The hook is copied to a local first, so one hook value serves both the support check and the
    // dispatch.
    if (InstrumentAPI.support(surgeon, "686624096")) {
      return (LinearLayout) surgeon.surgeon$dispatch("686624096", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ClearDownloadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1941887009")) {
      return (ClearDownloadTaskBinding) surgeon.surgeon$dispatch("1941887009",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearDownloadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-401387300")) {
      return (ClearDownloadTaskBinding) surgeon.surgeon$dispatch("-401387300",
          new Object[]{inflater, parent, attachToParent});
    }
    // With attach false, inflate returns this layout's root, which bind needs; attaching happens
    // afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.clear_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearDownloadTaskBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-338976221")) {
      return (ClearDownloadTaskBinding) surgeon.surgeon$dispatch("-338976221",
          new Object[]{rootView});
    }
    // Records the id being searched, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.select;
      // The generic lookup is typed by this assignment, so a view under R.id.select that is not a
      // CheckBox fails with ClassCastException here rather than returning null.
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three views were found; the root must also be a LinearLayout for this cast to succeed.
      return new ClearDownloadTaskBinding((LinearLayout) rootView, message, select, title);
    }
    // If message is missing, for instance, id is still R.id.message when the break lands here, so
    // that name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
