/*
 * Binds the popup_window_toolbar2 layout, a LinearLayout root with two required children: a
 * LinearLayout container and a FrameLayout submenu. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves both children in order and throws on the first one it
 * cannot find. The static surgeon hook may take over any method whose key it supports.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class PopupWindowToolbar2Binding implements ViewBinding {
  /**
   * Consulted at the start of every method. A key accepted by InstrumentAPI.support sends the call
   * to surgeon$dispatch with its arguments in an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout submenu;

  public PopupWindowToolbar2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull FrameLayout submenu) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.submenu = submenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1316212333")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1316212333", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PopupWindowToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1760708513")) {
      return (PopupWindowToolbar2Binding) surgeon.surgeon$dispatch("1760708513",
          new Object[]{inflater});
    }
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1509848640")) {
      return (PopupWindowToolbar2Binding) surgeon.surgeon$dispatch("-1509848640",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root is inflated without attaching so that parent only provides layout parameters. If
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.popup_window_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowToolbar2Binding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1521265113")) {
      return (PopupWindowToolbar2Binding) surgeon.surgeon$dispatch("1521265113",
          new Object[]{rootView});
    }
    int id;
    // ll_container is looked up before submenu, and id is updated before each lookup. So if the
    // container is missing, the break leaves id at R.id.ll_container and submenu is never
    // searched.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.submenu;
      FrameLayout submenu = ViewBindings.findChildViewById(rootView, id);
      if (submenu == null) {
        break missingId;
      }

      // Runs only when both children were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PopupWindowToolbar2Binding((LinearLayout) rootView, llContainer, submenu);
    }
    // Converts the missing view's ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
