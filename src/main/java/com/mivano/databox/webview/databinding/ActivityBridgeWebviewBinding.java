/*
 * Wraps the inflated activity_bridge_webview layout, a LinearLayout root with one required
 * FrameLayout child, fragmentWebContainer. Both inflate overloads end in bind, and callers that
 * already have the view tree can call bind directly. bind finds the child, throws if it is absent,
 * and otherwise builds a holder whose fields never change. Each public method first checks
 * InstrumentAPI for its key and, when the key is supported, returns the result of $surgeonFlag's
 * dispatch instead of running its own body.
 */
package com.mivano.databox.webview.databinding;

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
import com.mivano.databox.webview.R;

public final class ActivityBridgeWebviewBinding implements ViewBinding {
  /**
   * Static, so every instance and the static factories share one dispatch target, and the guard at
   * the top of each method reads it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentWebContainer;

  public ActivityBridgeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentWebContainer) {
    this.rootView = rootView;
    this.fragmentWebContainer = fragmentWebContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"1792090280")) {return (android.widget.LinearLayout) $surgeonFlag.surgeon$dispatch("1792090280",new Object[]{this});}

    return rootView;
  }

  @NonNull
  public static ActivityBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-106810453")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewBinding) $surgeonFlag.surgeon$dispatch("-106810453",new Object[]{inflater});}

    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"1527349024")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewBinding) $surgeonFlag.surgeon$dispatch("1527349024",new Object[]{inflater,parent,attachToParent});}

    // The layout is inflated with attachToRoot false even when attaching, so parent only supplies
    // layout params here. The explicit addView below does the attaching, and a null parent with
    // attachToParent true makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_bridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeWebviewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"1809817337")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewBinding) $surgeonFlag.surgeon$dispatch("1809817337",new Object[]{rootView});}

    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.fragmentWebContainer;
      FrameLayout fragmentWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ActivityBridgeWebviewBinding((LinearLayout) rootView, fragmentWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
