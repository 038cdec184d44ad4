/*
 * Binds a subscription switch layout, made of a check image and a title, that is inflated straight
 * into a caller's parent. `inflate` requires a non-null parent, attaches the layout's views to it,
 * and then passes that parent to `bind`. So the binding's root is the caller's container. `bind`
 * can also be called alone on any view that already holds both children. Each method first offers
 * the call to the shared static surgeon hook.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;

public final class LayoutShareSubscriptionSwitchBinding implements ViewBinding {
  // Hot-patch hook, set by the surgeon framework by name.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivSubscriptionCheck;

  @NonNull
  public final TextView tvSubscriptionTitle;

  public LayoutShareSubscriptionSwitchBinding(@NonNull View rootView,
      @NonNull ImageView ivSubscriptionCheck, @NonNull TextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.ivSubscriptionCheck = ivSubscriptionCheck;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "177237256")) {
      // Dispatches with the binding as the sole argument; the result must be a `View` for the cast
      // to succeed.
      return (View) surgeon.surgeon$dispatch("177237256", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareSubscriptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1129596544")) {
      return (LayoutShareSubscriptionSwitchBinding) surgeon.surgeon$dispatch("1129596544",
          new Object[]{inflater, parent});
    }
    // `parent` is checked explicitly because the layout is inflated into it; a null parent throws
    // a `NullPointerException` with the message `parent`.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of `parent` through this call itself, with no separate
    // `addView` step.
    inflater.inflate(R.layout.layout_share_subscription_switch, parent);
    // `parent`, not the inflated view, becomes `rootView`, so `getRoot` hands back the caller's
    // own container.
    return bind(parent);
  }

  @NonNull
  public static LayoutShareSubscriptionSwitchBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-574879655")) {
      return (LayoutShareSubscriptionSwitchBinding) surgeon.surgeon$dispatch("-574879655",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // `ivSubscriptionCheck` is searched first, so if both children are absent, the error names the
    // check image, not the title.
    missingId: {
      id = R.id.ivSubscriptionCheck;
      ImageView ivSubscriptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionCheck == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // `rootView` is stored uncast as a plain `View`, so this binding places no type requirement
      // on the root.
      return new LayoutShareSubscriptionSwitchBinding(rootView, ivSubscriptionCheck,
          tvSubscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
