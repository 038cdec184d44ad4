/*
 * Binds the share-loading layout (a LinearLayout root with a close image and a toolbar container)
 * to typed fields. Both inflate overloads end in bind. bind looks up each child and builds the
 * binding only when all are present; otherwise it throws, naming the first absent id. Every method
 * first lets the $surgeonFlag hook answer the call instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityShareLoadingBinding implements ViewBinding {
  /**
   * Read at the top of every method. When InstrumentAPI.support accepts it for that method's key,
   * surgeon$dispatch receives the arguments and its cast result replaces the normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutToolbar;

  public ActivityShareLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutToolbar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @SuppressWarnings({"SameReturnValue", "RedundantSuppression"})
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "697038569")) {
      return (LinearLayout) iSurgeon.surgeon$dispatch("697038569", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1543335429")) {
      return (ActivityShareLoadingBinding) iSurgeon.surgeon$dispatch("1543335429", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "811053070")) {
      return (ActivityShareLoadingBinding) iSurgeon.surgeon$dispatch("811053070", new Object[]{inflater, parent, attachToParent});
    }
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; attaching is then done by addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_share_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLoadingBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1019236437")) {
      return (ActivityShareLoadingBinding) iSurgeon.surgeon$dispatch("1019236437", new Object[]{rootView});
    }
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view;
    // with ivClose found and layoutToolbar absent, id ends as R.id.layoutToolbar.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the bound view to be a
      // LinearLayout.
      return new ActivityShareLoadingBinding((LinearLayout) rootView, ivClose, layoutToolbar);
    }
    // getResourceName gives the package:type/entry form, so for the case above the message ends in
    // id/layoutToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
