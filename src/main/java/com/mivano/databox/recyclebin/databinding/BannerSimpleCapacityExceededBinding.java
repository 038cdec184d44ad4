/*
 * Binds the banner_simple_capacity_exceeded layout to typed fields; its RelativeLayout root also
 * serves as the layoutCapacityBanner field. inflate creates the view and passes it to bind. bind
 * casts the root and looks up the single required text child, throwing an exception with its
 * resource name if that child is absent. Any method may instead be redirected through the static
 * $surgeonFlag when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class BannerSimpleCapacityExceededBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout layoutCapacityBanner;

  @NonNull
  public final TextView tvCapacityExceeded;

  public BannerSimpleCapacityExceededBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCapacityBanner, @NonNull TextView tvCapacityExceeded) {
    this.rootView = rootView;
    this.layoutCapacityBanner = layoutCapacityBanner;
    this.tvCapacityExceeded = tvCapacityExceeded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "633208002")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("633208002", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static BannerSimpleCapacityExceededBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1704185261")) {
      return (BannerSimpleCapacityExceededBinding) surgeon.surgeon$dispatch("1704185261", new Object[]{inflater});
    }
    
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSimpleCapacityExceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1815674180")) {
      return (BannerSimpleCapacityExceededBinding) surgeon.surgeon$dispatch("1815674180", new Object[]{inflater, parent, attachToParent});
    }
    
    // Inflated detached so that bind receives the banner root itself. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.banner_simple_capacity_exceeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSimpleCapacityExceededBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1774112099")) {
      return (BannerSimpleCapacityExceededBinding) surgeon.surgeon$dispatch("-1774112099", new Object[]{rootView});
    }
    
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than a missing-id report. The root needs no null check because
      // it is the view passed in.
      RelativeLayout layoutCapacityBanner = (RelativeLayout) rootView;

      // This is the only lookup, so it is the only id the exception below can name.
      id = R.id.tv_capacity_exceeded;
      TextView tvCapacityExceeded = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityExceeded == null) {
        break missingId;
      }

      return new BannerSimpleCapacityExceededBinding((RelativeLayout) rootView, layoutCapacityBanner,
          tvCapacityExceeded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
