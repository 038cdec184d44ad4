/*
 * Binds the alert_loading layout to typed fields. The two-argument inflate parses the layout and
 * passes its root to bind. bind finds the icon child and wraps it with the root in a new instance,
 * whose getRoot returns that root. Each method first asks InstrumentAPI.support whether the
 * handler in the static $surgeonFlag takes that method's key. If it does, surgeon$dispatch is
 * given the method's arguments, its result is cast and returned, and the normal body is skipped.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class AlertLoadingBinding implements ViewBinding {

  /**
   * Shared by all instances and static methods. Each method reads it once into a local, so the
   * support check and the dispatch use the same handler.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView alertLoadingIcon;

  public AlertLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertLoadingIcon) {
    this.rootView = rootView;
    this.alertLoadingIcon = alertLoadingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1515167539")) {
      return (RelativeLayout)surgeon.surgeon$dispatch("-1515167539", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1475675419")) {
      return (AlertLoadingBinding)surgeon.surgeon$dispatch("-1475675419", new Object[]{inflater});
    }
    // Passes a null parent and false, so the layout root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "448550072")) {
      return (AlertLoadingBinding)surgeon.surgeon$dispatch("448550072", new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToRoot false and attaches by hand below, so bind receives the
    // layout's own root rather than the parent. A non-null parent still supplies layout params. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.alert_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1186963073")) {
      return (AlertLoadingBinding)surgeon.surgeon$dispatch("-1186963073", new Object[]{rootView});
    }
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    // Breaking out of this block leaves id holding the ID that was not found. For example, a
    // missing icon leaves R.id.alert_loading_icon, and the message names that resource.
    missingId: {
      id = R.id.alert_loading_icon;
      ImageView alertLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertLoadingIcon == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new AlertLoadingBinding((RelativeLayout) rootView, alertLoadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
