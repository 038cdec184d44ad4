/*
 * Gives typed access to the views of an inflated item_intelligent_model_book layout: a
 * ConstraintLayout root holding two ImageViews and two TextViews. inflate produces the view tree
 * and bind turns it into an instance, checking that every child is present. getRoot returns the
 * stored root. Before running its own body, each public method consults the shared static
 * $surgeonFlag and returns the dispatched result if its key is supported.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemIntelligentModelBookBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method key, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivbg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Holds the references as passed, with no checks; bind is where each view is confirmed to exist.
   */
  public ItemIntelligentModelBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView ivbg, @NonNull TextView tvName,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivbg = ivbg;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1852648037")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1852648037", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemIntelligentModelBookBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1477967301")) {
      return (ItemIntelligentModelBookBinding) surgeon.surgeon$dispatch("1477967301",
          new Object[]{inflater});
    }
    // Uses no parent and no attachment, so the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentModelBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1398256982")) {
      return (ItemIntelligentModelBookBinding) surgeon.surgeon$dispatch("-1398256982",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent supplies layout params during inflation but is not attached to at this point.
    // Attaching is done by addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_intelligent_model_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentModelBookBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "99225201")) {
      return (ItemIntelligentModelBookBinding) surgeon.surgeon$dispatch("99225201",
          new Object[]{rootView});
    }
    int id;
    // Lookups go ivImg, ivbg, tvName, tvSubtitle. Suppose ivImg resolves and ivbg returns null:
    // the block exits with id equal to R.id.ivbg, tvName and tvSubtitle are never searched, and
    // the message names ivbg.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivbg;
      ImageView ivbg = ViewBindings.findChildViewById(rootView, id);
      if (ivbg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only with all four children non-null; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new ItemIntelligentModelBookBinding((ConstraintLayout) rootView, ivImg, ivbg, tvName,
          tvSubtitle);
    }
    // id still holds the first id that failed, and getResourceName turns it into a name of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
