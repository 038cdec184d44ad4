/*
 * Wraps the activity web-view layout in a holder of typed view references. `inflate` creates the
 * views from the layout resource and passes the root to `bind`. `bind` looks up the four required
 * children by id and stores them in final fields together with the root. If any child is missing,
 * `bind` throws instead of returning a partly filled holder, so a built instance has every field
 * set. Before running its own body, each public method asks `InstrumentAPI` whether the static
 * `$surgeonFlag` handler supports that method's key; if it does, the call goes to
 * `surgeon$dispatch` and that cast result is returned instead.
 */
package com.mivano.databox.webview.databinding;

import android.taobao.windvane.webview.WVWebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.webview.R;

public final class ActivityWvWebviewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout llActionBar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final WVWebView webView;

  public ActivityWvWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout llActionBar,
      @NonNull LinearLayout llBack, @NonNull WVWebView webView) {
    this.rootView = rootView;
    this.layoutRight = layoutRight;
    this.llActionBar = llActionBar;
    this.llBack = llBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "-1916934530")) {
    return (LinearLayout) surgeon.surgeon$dispatch("-1916934530", new Object[]{this});
  }

    return rootView;
  }

  @NonNull
  public static ActivityWvWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "305876607")) {
    return (ActivityWvWebviewBinding) surgeon.surgeon$dispatch("305876607", new Object[]{inflater});
  }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWvWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "355803872")) {
    return (ActivityWvWebviewBinding) surgeon.surgeon$dispatch("355803872", new Object[]{inflater, parent, attachToParent});
  }

    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, so `bind` receives the view whose children it expects. Attaching is then done by
    // hand, which needs a non-null parent whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_wv_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWvWebviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "1189791673")) {
    return (ActivityWvWebviewBinding) surgeon.surgeon$dispatch("1189791673", new Object[]{rootView});
  }

    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Each step sets `id` before it searches, and the first null result leaves the block, so later
    // views are never searched. For example, if only `webView` is absent, the three earlier
    // lookups succeed and the exception names the `webView` id.
    missingId: {
      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      RelativeLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.webView;
      WVWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a `LinearLayout` fails with
      // `ClassCastException` even when all four children were found.
      return new ActivityWvWebviewBinding((LinearLayout) rootView, layoutRight, llActionBar, llBack,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
