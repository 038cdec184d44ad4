/*
 * Binds an empty-state layout with a LinearLayout root, an icon, a message and an action area with
 * its own text view. inflate builds the tree detached, optionally attaches it, and passes the root
 * to bind. bind resolves four children by ID and reuses the root as layoutRoot, throwing a
 * NullPointerException naming the first child not found. Each method lets a static dispatcher take
 * the call when it supports it.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutEmptyLuckyViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout here, whereas LayoutEmptyViewBinding types the same ID as a TextView.
   * Code shared between the two layouts cannot rely on a single type for btAction.
   */
  @NonNull
  public final LinearLayout btAction;

  @NonNull
  public final TextView btActionText;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * Set to the same object as rootView by bind.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvEmptyList;

  public LayoutEmptyLuckyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btAction, @NonNull TextView btActionText,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btActionText = btActionText;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutRoot = layoutRoot;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1932705622")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1932705622", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLuckyViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1686625371")) {
      return (LayoutEmptyLuckyViewBinding) surgeon.surgeon$dispatch("-1686625371", new Object[]{inflater});
    }
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLuckyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1741579124")) {
      return (LayoutEmptyLuckyViewBinding) surgeon.surgeon$dispatch("-1741579124", new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached, then attached only if requested. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_empty_lucky_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyLuckyViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "960131539")) {
      return (LayoutEmptyLuckyViewBinding) surgeon.surgeon$dispatch("960131539", new Object[]{rootView});
    }
    int id;
    // Lookups run in field order and stop at the first null. For example, if btActionText is
    // missing, ivEmptyIcon and tvEmptyList are never searched.
    missingId: {
      id = R.id.btAction;
      LinearLayout btAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.btActionText;
      TextView btActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btActionText == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root, which carries this ID, is
      // cast directly. A root of another type throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvEmptyList;
      TextView tvEmptyList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new LayoutEmptyLuckyViewBinding((LinearLayout) rootView, btAction, btActionText,
          ivEmptyIcon, layoutRoot, tvEmptyList);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
