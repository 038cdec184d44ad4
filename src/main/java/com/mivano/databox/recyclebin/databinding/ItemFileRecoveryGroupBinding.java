/*
 * Binds the item_file_recovery_group layout, a ConstraintLayout root with two text views, to typed
 * fields. inflate builds the tree detached, optionally adds it to a parent and passes the root to
 * bind. bind finds tvFileDay and then tvFileTime by id before calling the constructor. Each public
 * method first offers its call to the static $surgeonFlag hook through InstrumentAPI.support and
 * returns the hook's result when it accepts.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class ItemFileRecoveryGroupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileDay;

  @NonNull
  public final TextView tvFileTime;

  public ItemFileRecoveryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFileDay, @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.tvFileDay = tvFileDay;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1528863601")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1528863601", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemFileRecoveryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-883280447")) {
      return (ItemFileRecoveryGroupBinding) surgeon.surgeon$dispatch("-883280447",
          new Object[]{inflater});
    }
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileRecoveryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-365965806")) {
      return (ItemFileRecoveryGroupBinding) surgeon.surgeon$dispatch("-365965806",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is done separately so bind always receives the inflated root. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_file_recovery_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileRecoveryGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "994520537")) {
      return (ItemFileRecoveryGroupBinding) surgeon.surgeon$dispatch("994520537",
          new Object[]{rootView});
    }
    int id;
    // id records the lookup in progress, so when a view is missing the exception names that id.
    // For example, if tvFileDay is found but tvFileTime is not, the message names tvFileTime.
    missingId: {
      id = R.id.tvFileDay;
      TextView tvFileDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDay == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      // This binding has no layoutRoot field. The root is only cast here, which throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ItemFileRecoveryGroupBinding((ConstraintLayout) rootView, tvFileDay, tvFileTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
