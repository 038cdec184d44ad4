/*
 * Binds the activity_bridge_webview_float layout. Unlike the other bindings, it keeps the root as
 * a plain View and tolerates three absent children, cardView, ivClose and ivCloseLand, whose
 * fields are then null. fragmentWebContainer, ivTouchOutSide and layoutContainer must exist or
 * bind throws. The inflate overloads lead into bind, and any method can instead return the result
 * of $surgeonFlag's dispatch when InstrumentAPI supports its key.
 */
package com.mivano.databox.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.webview.R;

public final class ActivityBridgeWebviewFloatBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Typed as View rather than a layout class, so bind accepts any root without a cast.
   */
  @NonNull
  public final View rootView;

  /**
   * Null when the bound layout has no cardView child, and ivClose and ivCloseLand behave the same
   * way, so callers must check before using any of them.
   */
  @Nullable
  public final CardView cardView;

  @NonNull
  public final FrameLayout fragmentWebContainer;

  @Nullable
  public final ImageView ivClose;

  @Nullable
  public final ImageView ivCloseLand;

  @NonNull
  public final ImageView ivTouchOutSide;

  @NonNull
  public final FrameLayout layoutContainer;

  public ActivityBridgeWebviewFloatBinding(@NonNull View rootView,
      @Nullable CardView cardView, @NonNull FrameLayout fragmentWebContainer,
      @Nullable ImageView ivClose, @Nullable ImageView ivCloseLand,
      @NonNull ImageView ivTouchOutSide, @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fragmentWebContainer = fragmentWebContainer;
    this.ivClose = ivClose;
    this.ivCloseLand = ivCloseLand;
    this.ivTouchOutSide = ivTouchOutSide;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"818324763")) {return (android.view.View) $surgeonFlag.surgeon$dispatch("818324763",new Object[]{this});}

    return rootView;
  }

  @NonNull
  public static ActivityBridgeWebviewFloatBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-1443954971")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewFloatBinding) $surgeonFlag.surgeon$dispatch("-1443954971",new Object[]{inflater});}

    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeWebviewFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"990234880")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewFloatBinding) $surgeonFlag.surgeon$dispatch("990234880",new Object[]{inflater,parent,attachToParent});}

    // Inflates with attachToRoot false; parent, if given, only shapes the layout params, and
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_bridge_webview_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeWebviewFloatBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"1870394055")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewFloatBinding) $surgeonFlag.surgeon$dispatch("1870394055",new Object[]{rootView});}

    // Breaks out with the id of the first missing required view; cardView, ivClose and
    // ivCloseLand are optional.
    int id;
    missingId: {
      // There is no null check here: a missing cardView just leaves the local null, and the next
      // step overwrites id, so this id can never be the one reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragmentWebContainer;
      FrameLayout fragmentWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivCloseLand;
      ImageView ivCloseLand = ViewBindings.findChildViewById(rootView, id);

      // Example: if cardView, ivClose and ivTouchOutSide are all absent, the optional lookups pass
      // silently and the break fires here, so the message names ivTouchOutSide, not cardView.
      id = R.id.ivTouchOutSide;
      ImageView ivTouchOutSide = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchOutSide == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // rootView is passed without a cast, matching the View-typed field.
      return new ActivityBridgeWebviewFloatBinding(rootView, cardView, fragmentWebContainer, ivClose, ivCloseLand, ivTouchOutSide, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
