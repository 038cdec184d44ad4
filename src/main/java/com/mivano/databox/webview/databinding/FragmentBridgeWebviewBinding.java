/*
 * Wraps the bridge web-view fragment layout in a holder of typed view references. `inflate`
 * creates the views from the layout resource and hands the root to `bind`. `bind` finds eight
 * required children by id: back and close icons, left and right sections, a title bar and its
 * text, a progress bar and a web container. It stores them with the root in final fields. A
 * missing child makes `bind` throw, so a returned holder has every field filled. Each public
 * method first offers its call to the static `$surgeonFlag` handler through `InstrumentAPI` and
 * returns the dispatched result when that key is supported.
 */
package com.mivano.databox.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.webview.R;

public final class FragmentBridgeWebviewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ProgressBar progressBarIndicator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webContainer;

  public FragmentBridgeWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout layoutTitle,
      @NonNull ProgressBar progressBarIndicator, @NonNull TextView tvTitle,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.progressBarIndicator = progressBarIndicator;
    this.tvTitle = tvTitle;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
  // The key given to `support` is the same one given to `surgeon$dispatch`, and each method here
  // uses its own key. Arguments travel as an `Object` array in parameter order, with the instance
  // itself passed for this getter.
  if (InstrumentAPI.support(surgeon, "2128433257")) {
    return (LinearLayout) surgeon.surgeon$dispatch("2128433257", new Object[]{this});
  }

    return rootView;
  }

  @NonNull
  public static FragmentBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "-2076814295")) {
    return (FragmentBridgeWebviewBinding) surgeon.surgeon$dispatch("-2076814295", new Object[]{inflater});
  }

    // Passes a null parent with attaching off, so the returned root belongs to no view group until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "760788544")) {
    return (FragmentBridgeWebviewBinding) surgeon.surgeon$dispatch("760788544", new Object[]{inflater, parent, attachToParent});
  }

    // Attach stays false so `inflate` returns the layout root instead of the parent, which is what
    // `bind` must receive. The manual `addView` that follows throws on a null parent when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_bridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBridgeWebviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "-987021607")) {
    return (FragmentBridgeWebviewBinding) surgeon.surgeon$dispatch("-987021607", new Object[]{rootView});
  }

    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Lookups run in a fixed order: icons, side sections, title bar, progress bar, text,
    // container. The first null breaks out with `id` still naming that view. If `ivClose` is
    // missing, for instance, `ivBack` was already found and the six later views are never
    // searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.progressBarIndicator;
      ProgressBar progressBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndicator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new FragmentBridgeWebviewBinding((LinearLayout) rootView, ivBack, ivClose, layoutLeft,
          layoutRight, layoutTitle, progressBarIndicator, tvTitle, webContainer);
    }
    // `getResourceName` turns the numeric id into its full resource name. If only `tvTitle` were
    // absent, the message would end with the `tvTitle` entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
