/*
 * Binds fragment_resource_document_tab. Its FrameLayout root holds frame containers for an action
 * bar, the main content and a status-bar placeholder, plus a LinearLayout top bar.
 * inflate(inflater) calls the three-argument inflate, which inflates without attaching and hands
 * the root to bind. bind checks each required child in a fixed order and throws, naming the first
 * id it cannot find. Every method first lets the static ISurgeon take the call when
 * InstrumentAPI.support accepts the method's string key, and returns that dispatched result.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;

public final class FragmentResourceDocumentTabBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeActionBarContainer;

  /**
   * Set by bind to the root view itself, so it and rootView are the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout layoutResourceDocumentRoot;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final LinearLayout topBarContainer;

  /**
   * Stores the six references with no checks. The presence of each view is verified only in bind.
   */
  public FragmentResourceDocumentTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeActionBarContainer,
      @NonNull FrameLayout layoutResourceDocumentRoot, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout statusBarPlaceholder, @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.homeActionBarContainer = homeActionBarContainer;
    this.layoutResourceDocumentRoot = layoutResourceDocumentRoot;
    this.mainContainer = mainContainer;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A handled key returns the dispatched value cast to FrameLayout. Otherwise the stored root is
    // returned.
    if (InstrumentAPI.support(surgeon, "1675910514")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1675910514", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentResourceDocumentTabBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1795325887")) {
      return (FragmentResourceDocumentTabBinding) surgeon.surgeon$dispatch("1795325887",
          new Object[]{inflater});
    }
    // Null parent and false give a detached root that the caller is expected to place in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceDocumentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "406940000")) {
      return (FragmentResourceDocumentTabBinding) surgeon.surgeon$dispatch("406940000",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater does not attach the view (false). Attaching, when asked for, is the addView
    // below, so the root returned is always the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_resource_document_tab, parent, false);
    // A true attachToParent requires a non-null parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceDocumentTabBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1993238343")) {
      return (FragmentResourceDocumentTabBinding) surgeon.surgeon$dispatch("-1993238343",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Every lookup assigns id before it searches, so a break leaves id on the missing view for the
    // error built after the block.
    missingId: {
      id = R.id.home_action_bar_container;
      FrameLayout homeActionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeActionBarContainer == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, and id is not updated. A cast
      // failure therefore surfaces as ClassCastException, not as the missing-view message.
      FrameLayout layoutResourceDocumentRoot = (FrameLayout) rootView;

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      // The result is cast to LinearLayout on assignment, so a view of another type under
      // top_bar_container throws ClassCastException instead of breaking out.
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the rootView field. It succeeds whenever the
      // earlier cast did.
      return new FragmentResourceDocumentTabBinding((FrameLayout) rootView,
          homeActionBarContainer, layoutResourceDocumentRoot, mainContainer, statusBarPlaceholder,
          topBarContainer);
    }
    // If, for example, status_bar_placeholder is missing, id still equals
    // R.id.status_bar_placeholder, and the message ends with its full
    // package:id/status_bar_placeholder name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
