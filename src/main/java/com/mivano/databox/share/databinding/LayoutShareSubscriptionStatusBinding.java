/*
 * Binds a subscription status layout whose views are inflated directly into a caller-supplied
 * parent. Because of that, the binding's root is the parent itself rather than a view created
 * here. `inflate` attaches the layout's views to `parent`, then calls `bind` on `parent` to find
 * the two required text views among its children. The shared static surgeon hook can take over any
 * method whose key it reports as supported.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;

public final class LayoutShareSubscriptionStatusBinding implements ViewBinding {
  // Hot-patch hook, set by the surgeon framework by name.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvSubscriptionStatus;

  @NonNull
  public final TextView tvSubscriptionTitle;

  public LayoutShareSubscriptionStatusBinding(@NonNull View rootView,
      @NonNull TextView tvSubscriptionStatus, @NonNull TextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-537029878")) {
      // The hook receives the binding and must return a `View`.
      return (View) surgeon.surgeon$dispatch("-537029878", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "261828348")) {
      return (LayoutShareSubscriptionStatusBinding) surgeon.surgeon$dispatch("261828348",
          new Object[]{inflater, parent});
    }
    // `parent` is mandatory here, unlike in bindings with a detached `inflate`, so a null parent
    // fails at once with a `NullPointerException` whose message is `parent`.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `LayoutInflater.inflate` attaches the inflated views to `parent`, so
    // nothing needs to be added afterwards.
    inflater.inflate(R.layout.layout_share_subscription_status, parent);
    // Binding the parent rather than the inflated view means `getRoot` returns the same
    // `ViewGroup` the caller passed in, and the children are searched there.
    return bind(parent);
  }

  @NonNull
  public static LayoutShareSubscriptionStatusBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1805811353")) {
      return (LayoutShareSubscriptionStatusBinding) surgeon.surgeon$dispatch("1805811353",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // No cast is applied to `rootView`, so any view type is accepted as long as both text views
    // are found beneath it.
    missingId: {
      id = R.id.tvSubscriptionStatus;
      TextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      return new LayoutShareSubscriptionStatusBinding(rootView, tvSubscriptionStatus,
          tvSubscriptionTitle);
    }
    // For example, if only `tvSubscriptionTitle` is absent, the status view is found and dropped,
    // and the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
