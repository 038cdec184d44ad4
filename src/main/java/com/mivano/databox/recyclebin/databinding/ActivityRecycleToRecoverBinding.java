/*
 * Binds the activity_recycle_to_recover layout, a LinearLayout root with five required children,
 * to typed fields. inflate creates the view and passes it to bind. bind looks up each child by id,
 * throws an exception naming the first one that is absent, and otherwise builds the binding. Any
 * method can instead be redirected through the static $surgeonFlag when InstrumentAPI.support
 * accepts that method's key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class ActivityRecycleToRecoverBinding implements ViewBinding {
  /**
   * Checked at the top of every method with a key for that method. On dispatch, the method's
   * arguments travel in an Object array and the result is cast to the declared return type.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button BtOpen;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout lTitleNormal;

  @NonNull
  public final TextView tvOpenVip;

  public ActivityRecycleToRecoverBinding(@NonNull LinearLayout rootView, @NonNull Button BtOpen,
      @NonNull ImageView btnBack, @NonNull ImageView ivIcon, @NonNull RelativeLayout lTitleNormal,
      @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.BtOpen = BtOpen;
    this.btnBack = btnBack;
    this.ivIcon = ivIcon;
    this.lTitleNormal = lTitleNormal;
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1377981263")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1377981263", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static ActivityRecycleToRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1594685023")) {
      return (ActivityRecycleToRecoverBinding) surgeon.surgeon$dispatch("-1594685023", new Object[]{inflater});
    }
    
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleToRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1347345916")) {
      return (ActivityRecycleToRecoverBinding) surgeon.surgeon$dispatch("-1347345916", new Object[]{inflater, parent, attachToParent});
    }
    
    // Inflated detached so that bind receives the inflated root, not parent. For that reason,
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_recycle_to_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleToRecoverBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "686190685")) {
      return (ActivityRecycleToRecoverBinding) surgeon.surgeon$dispatch("686190685", new Object[]{rootView});
    }
    
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order BtOpen, btnBack, ivIcon, lTitleNormal, tvOpenVip. If BtOpen and
    // btnBack exist but ivIcon does not, id is R.id.ivIcon at the break and the last two lookups
    // never run.
    missingId: {
      id = R.id.BtOpen;
      Button BtOpen = ViewBindings.findChildViewById(rootView, id);
      if (BtOpen == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lTitleNormal;
      RelativeLayout lTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (lTitleNormal == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all five
      // children were found.
      return new ActivityRecycleToRecoverBinding((LinearLayout) rootView, BtOpen, btnBack, ivIcon,
          lTitleNormal, tvOpenVip);
    }
    // Reached only through a break, so id names the first missing child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
