/*
 * Binds the private-share management layout: a LinearLayout root holding an action bar and a frame
 * container. inflate builds the tree from R.layout.activity_private_share_management and passes
 * its root to bind, which finds both children by ID or throws naming the first one absent. Each
 * method can instead be served by the $surgeonFlag dispatcher when InstrumentAPI.support accepts
 * its key.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.actionbar.HomeActionBar;

public final class ActivityPrivateShareManagementBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeActionBar homeActionBar;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Stores the views without checking them; bind is the path that guarantees all three are
   * non-null.
   */
  public ActivityPrivateShareManagementBinding(@NonNull LinearLayout rootView,
      @NonNull HomeActionBar homeActionBar, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.homeActionBar = homeActionBar;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "557403783")) {
      return (LinearLayout) __surgeonFlag.surgeon$dispatch("557403783", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityPrivateShareManagementBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "2110142021")) {
      return (ActivityPrivateShareManagementBinding) __surgeonFlag.surgeon$dispatch("2110142021", new Object[]{inflater});
    }
    // Detached inflate: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateShareManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-1286924398")) {
      return (ActivityPrivateShareManagementBinding) __surgeonFlag.surgeon$dispatch("-1286924398", new Object[]{inflater, parent, attachToParent});
    }
    // Because attach is false here, the view returned is the layout's own root, not the parent;
    // attaching happens next and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_private_share_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateShareManagementBinding bind(@NonNull View rootView) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-2040720231")) {
      return (ActivityPrivateShareManagementBinding) __surgeonFlag.surgeon$dispatch("-2040720231", new Object[]{rootView});
    }
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // The two lookups run in order; if home_action_bar is missing, the block is left at once and
    // main_container is never searched.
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

      // The cast requires the layout's root to be a LinearLayout; any other type fails with a
      // ClassCastException.
      return new ActivityPrivateShareManagementBinding((LinearLayout) rootView, homeActionBar,
          mainContainer);
    }
    // id holds the last ID tried, for example R.id.main_container when only the container is
    // missing, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
