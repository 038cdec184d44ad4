/*
 * Wraps the business quota-exhausted layout, whose root is a NestedScrollView. It exposes two
 * Buttons, an ImageView, a LinearLayout, two ProgressBars and four TextViews as public final
 * fields. Inflation always routes through bind, which resolves all ten children in declaration
 * order and builds the binding only if none is missing. Every method first reads the shared static
 * $surgeonFlag and, when InstrumentAPI.support accepts it for that method's key, returns whatever
 * surgeon$dispatch produces instead of its own body.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class FragmentBusinessQuotaExhaustedBinding implements ViewBinding {
  /**
   * One static value for the whole class; each method snapshots it into a local before checking
   * and dispatching.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button btClean;

  @NonNull
  public final Button btQuota;

  @NonNull
  public final ImageView ivExhausted;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressExhausted;

  @NonNull
  public final ProgressBar progressNormal;

  @NonNull
  public final TextView tvPercentageLimit;

  @NonNull
  public final TextView tvQuotaHint;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsed;

  /**
   * Takes the eleven views as given, with no checks; bind is the caller that guarantees each one
   * is non-null.
   */
  public FragmentBusinessQuotaExhaustedBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btClean, @NonNull Button btQuota, @NonNull ImageView ivExhausted,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressExhausted,
      @NonNull ProgressBar progressNormal, @NonNull TextView tvPercentageLimit,
      @NonNull TextView tvQuotaHint, @NonNull TextView tvTotal, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.btClean = btClean;
    this.btQuota = btQuota;
    this.ivExhausted = ivExhausted;
    this.layoutProgress = layoutProgress;
    this.progressExhausted = progressExhausted;
    this.progressNormal = progressNormal;
    this.tvPercentageLimit = tvPercentageLimit;
    this.tvQuotaHint = tvQuotaHint;
    this.tvTotal = tvTotal;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "737835854")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("737835854", new Object[]{this});
    }
    // Returns the root typed as a NestedScrollView, so callers can use its scrolling methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentBusinessQuotaExhaustedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-440440795")) {
      return (FragmentBusinessQuotaExhaustedBinding) surgeon.surgeon$dispatch("-440440795",
          new Object[]{inflater});
    }
    // A null parent means the root receives no container layout params, so its XML layout_*
    // attributes are left unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessQuotaExhaustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1851134556")) {
      return (FragmentBusinessQuotaExhaustedBinding) surgeon.surgeon$dispatch("-1851134556",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false, so the call returns the layout root, and then adds it by
    // hand. Passing parent still lets the inflater build matching layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_business_quota_exhausted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessQuotaExhaustedBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-479737493")) {
      return (FragmentBusinessQuotaExhaustedBinding) surgeon.surgeon$dispatch("-479737493",
          new Object[]{rootView});
    }
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, if progressNormal is absent, the lookups for tvPercentageLimit through tvUsed never
    // run and the message reports progressNormal.
    missingId: {
      id = R.id.btClean;
      Button btClean = ViewBindings.findChildViewById(rootView, id);
      if (btClean == null) {
        break missingId;
      }

      id = R.id.btQuota;
      Button btQuota = ViewBindings.findChildViewById(rootView, id);
      if (btQuota == null) {
        break missingId;
      }

      id = R.id.ivExhausted;
      ImageView ivExhausted = ViewBindings.findChildViewById(rootView, id);
      if (ivExhausted == null) {
        break missingId;
      }

      // The two ProgressBars below are also searched from the root, so they are found whether or
      // not they sit inside layoutProgress.
      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressExhausted;
      ProgressBar progressExhausted = ViewBindings.findChildViewById(rootView, id);
      if (progressExhausted == null) {
        break missingId;
      }

      id = R.id.progressNormal;
      ProgressBar progressNormal = ViewBindings.findChildViewById(rootView, id);
      if (progressNormal == null) {
        break missingId;
      }

      id = R.id.tvPercentageLimit;
      TextView tvPercentageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageLimit == null) {
        break missingId;
      }

      id = R.id.tvQuotaHint;
      TextView tvQuotaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaHint == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here, even after every lookup succeeds.
      return new FragmentBusinessQuotaExhaustedBinding((NestedScrollView) rootView, btClean, btQuota,
          ivExhausted, layoutProgress, progressExhausted, progressNormal, tvPercentageLimit,
          tvQuotaHint, tvTotal, tvUsed);
    }
    // Reached only via a break; getResourceName turns the stored id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
