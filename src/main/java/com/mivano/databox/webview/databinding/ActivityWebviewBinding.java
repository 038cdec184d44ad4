/*
 * Binds activity_webview, a LinearLayout root with three required children: the RelativeLayout
 * llActionBar, the LinearLayout llBack and an android.webkit.WebView. Inflation goes through the
 * three-argument inflate into bind, which checks the children in that order and throws
 * NullPointerException naming the first absent one. As in the other bindings, InstrumentAPI can
 * route any method to $surgeonFlag's dispatch instead.
 */
package com.mivano.databox.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.webview.R;

public final class ActivityWebviewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llActionBar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final WebView webView;

  /**
   * The fields are final, so a binding always refers to the same view objects, and a new view tree
   * needs a fresh bind or inflate.
   */
  public ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llActionBar, @NonNull LinearLayout llBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llActionBar = llActionBar;
    this.llBack = llBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"-1148341185")) {return (android.widget.LinearLayout) $surgeonFlag.surgeon$dispatch("-1148341185",new Object[]{this});}

    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-884194947")) {return (com.mivano.databox.webview.databinding.ActivityWebviewBinding) $surgeonFlag.surgeon$dispatch("-884194947",new Object[]{inflater});}

    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-360911296")) {return (com.mivano.databox.webview.databinding.ActivityWebviewBinding) $surgeonFlag.surgeon$dispatch("-360911296",new Object[]{inflater,parent,attachToParent});}

    // parent is passed only for layout params; the addView below attaches the view, if
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"2112384537")) {return (com.mivano.databox.webview.databinding.ActivityWebviewBinding) $surgeonFlag.surgeon$dispatch("2112384537",new Object[]{rootView});}

    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The layout ids ll_action_bar and ll_back map to the camel-case fields llActionBar and
      // llBack.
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

      // Example: if both llBack and webView are missing, the break at ll_back fires first, so the
      // message names ll_back and webView is never looked up.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, llActionBar, llBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
