/*
 * Binds the activity_main_container layout: a LinearLayout root holding a HomeActionBar, a
 * FrameLayout status bar placeholder and a FrameLayout main container. Both inflate overloads
 * inflate the layout and pass its root to bind, which resolves the three children by id and throws
 * a NullPointerException naming the first one missing. mainRoot refers to the root itself. Each
 * public method checks an instrumentation hook first and returns the dispatcher's result when the
 * hook supports that method's key.
 */
package com.mivano.databox.databinding;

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
import com.mivano.databox.R;
import com.mivano.databox.uikit.actionbar.HomeActionBar;

public final class ActivityMainContainerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeActionBar homeActionBar;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  /**
   * Stores the views as given. bind passes the root as both rootView and mainRoot.
   */
  public ActivityMainContainerBinding(@NonNull LinearLayout rootView,
      @NonNull HomeActionBar homeActionBar, @NonNull FrameLayout mainContainer,
      @NonNull LinearLayout mainRoot, @NonNull FrameLayout statusBarPlaceholder) {
    this.rootView = rootView;
    this.homeActionBar = homeActionBar;
    this.mainContainer = mainContainer;
    this.mainRoot = mainRoot;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "620044475")) {
      return (LinearLayout) surgeon.surgeon$dispatch("620044475", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "966541414")) {
      return (ActivityMainContainerBinding) surgeon.surgeon$dispatch("966541414", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-797628831")) {
      return (ActivityMainContainerBinding) surgeon.surgeon$dispatch("-797628831", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot false keeps the returned view as the layout's own root, which bind expects,
    // while the parent still supplies layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-560937606")) {
      return (ActivityMainContainerBinding) surgeon.surgeon$dispatch("-560937606", new Object[]{rootView});
    }
    // id holds the id being searched when a lookup fails, so the thrown message names that view.
    // For example, if main_container is absent, the message names main_container and
    // status_bar_placeholder is never looked up.
    int id;
    missingId: {
      id = R.id.home_action_bar;
      HomeActionBar homeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (homeActionBar == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // mainRoot is the root view itself, not a child found by id, so it cannot be missing. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      return new ActivityMainContainerBinding((LinearLayout) rootView, homeActionBar, mainContainer,
          mainRoot, statusBarPlaceholder);
    }
    // Reached only by breaking out of the block. The resource name of the last searched id is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
