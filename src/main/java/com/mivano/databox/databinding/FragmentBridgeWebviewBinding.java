/*
 * Wraps the fragment_bridge_webview layout in an object that exposes its AdriveBridgeWebView and
 * its ProgressBar. Inflation and binding follow the same path as the other bindings: inflate,
 * optionally attach to the parent, then bind by id. bind throws a NullPointerException naming the
 * first of the two ids that is missing. The root is cast to LinearLayout.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.jsbridge.AdriveBridgeWebView;

public final class FragmentBridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdriveBridgeWebView bridgeWebView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentBridgeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull AdriveBridgeWebView bridgeWebView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bridgeWebView = bridgeWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView below, and the parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.fragment_bridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBridgeWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bridgeWebView is checked before progressBarIndicator, so if both are missing only
      // bridgeWebView is reported.
      id = R.id.bridgeWebView;
      // The cast needs the view under this id to be an AdriveBridgeWebView or a subclass; any
      // other class throws a ClassCastException.
      AdriveBridgeWebView bridgeWebView = (AdriveBridgeWebView) rootView.findViewById(id);
      if (bridgeWebView == null) {
        break missingId;
      }

      id = R.id.progressBarIndicator;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentBridgeWebviewBinding((LinearLayout) rootView, bridgeWebView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
