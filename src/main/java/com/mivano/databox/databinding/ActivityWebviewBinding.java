/*
 * Binds the activity_webview layout: a LinearLayout root holding an action bar, a back area and a
 * WebView. inflate builds the tree, and bind looks up each of the three ids in turn. The first
 * missing id ends binding with a NullPointerException naming it, so a returned binding never holds
 * a null field.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBarLayout;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBarLayout, @NonNull LinearLayout backLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backLayout = backLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not the parent; a given parent only
    // supplies LayoutParams, and adding it is left to the next step.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from the ids: ll_action_bar is actionBarLayout, ll_back is backLayout
      // and wb_content is webView.
      id = R.id.ll_action_bar;
      RelativeLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.wb_content;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after all three lookups have
      // passed.
      return new ActivityWebviewBinding((LinearLayout) rootView, actionBarLayout, backLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
