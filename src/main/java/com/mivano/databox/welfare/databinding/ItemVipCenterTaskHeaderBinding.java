/*
 * Binds the views of the item_vip_center_task_header layout. Both inflate methods build the view
 * tree and pass its root to bind, which finds the tvCount and tvName children by id and wraps
 * them, together with the root, in one holder whose fields are final. Each method except the
 * constructor first asks InstrumentAPI whether the static $surgeonFlag supports that method's key.
 * If it does, the method returns the cast result of surgeon$dispatch instead of running its own
 * body.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class ItemVipCenterTaskHeaderBinding implements ViewBinding {
  /**
   * Static, so one value is shared by all instances and by the static factories; each gated method
   * passes it to InstrumentAPI.support together with its own key.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same LinearLayout object as rootView, because bind casts the root into this field
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  public ItemVipCenterTaskHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-223745531")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-223745531", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemVipCenterTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "451199857")) {
      return (ItemVipCenterTaskHeaderBinding) $surgeonFlag.surgeon$dispatch("451199857", new Object[]{inflater});
    }
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "387971200")) {
      return (ItemVipCenterTaskHeaderBinding) $surgeonFlag.surgeon$dispatch("387971200", new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is told not to attach, so the parent only supplies layout params here.
    // Attaching is done explicitly below, and attachToParent set to true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_center_task_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterTaskHeaderBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1522445351")) {
      return (ItemVipCenterTaskHeaderBinding) $surgeonFlag.surgeon$dispatch("-1522445351", new Object[]{rootView});
    }
    // id holds the resource id of the first required child that is missing.
    int id;
    // Leaving this labeled block with break means a lookup failed, and id then names the child
    // that failed. For example, if tvCount is missing, tvName is never checked and the error
    // reports tvCount.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVipCenterTaskHeaderBinding((LinearLayout) rootView, layoutRoot, tvCount,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
