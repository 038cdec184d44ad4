/*
 * Gives typed access to the two buttons, the image and the hint text of the
 * dialog_share_over_limit layout, whose root is a LinearLayout. inflate builds the layout and
 * hands its root to bind. bind checks the four required children in order and throws a
 * NullPointerException naming the first one it cannot find. Each method except the constructor
 * first lets the static surgeon handle the call when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class DialogShareOverLimitBinding implements ViewBinding {
  /**
   * Shared by every static and instance method of the class. It is read into a local before each
   * support check so the check and the dispatch use one reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btQuota;

  @NonNull
  public final Button btSure;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvQuotaHint;

  public DialogShareOverLimitBinding(@NonNull LinearLayout rootView, @NonNull Button btQuota,
      @NonNull Button btSure, @NonNull ImageView ivCard, @NonNull TextView tvQuotaHint) {
    this.rootView = rootView;
    this.btQuota = btQuota;
    this.btSure = btSure;
    this.ivCard = ivCard;
    this.tvQuotaHint = tvQuotaHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1068839451")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1068839451", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogShareOverLimitBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1638536325")) {
      return (DialogShareOverLimitBinding) surgeon.surgeon$dispatch("1638536325",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1832957462")) {
      return (DialogShareOverLimitBinding) surgeon.surgeon$dispatch("1832957462",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.dialog_share_over_limit, parent, false);
    // With attachToParent true, a null parent fails at this dereference.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareOverLimitBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "957012317")) {
      return (DialogShareOverLimitBinding) surgeon.surgeon$dispatch("957012317",
          new Object[]{rootView});
    }
    int id;
    // id keeps the last attempted ID, so the error after the block names whichever of the four
    // views was missing first.
    missingId: {
      id = R.id.btQuota;
      Button btQuota = ViewBindings.findChildViewById(rootView, id);
      if (btQuota == null) {
        break missingId;
      }

      id = R.id.btSure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tvQuotaHint;
      TextView tvQuotaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaHint == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout. Any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new DialogShareOverLimitBinding((LinearLayout) rootView, btQuota, btSure, ivCard,
          tvQuotaHint);
    }
    // Converts the numeric ID into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
