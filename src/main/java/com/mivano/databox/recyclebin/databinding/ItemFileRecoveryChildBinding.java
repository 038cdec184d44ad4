/*
 * Binds the item_file_recovery_child layout to typed view fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and hands them to the
 * constructor. rootView and layoutRoot hold the same ConstraintLayout. Each public method first
 * asks the static $surgeonFlag hook whether it supports that method's key; if it does, the method
 * returns the hook's dispatched result instead of running its own body.
 */
package com.mivano.databox.recyclebin.databinding;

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
import com.mivano.databox.recyclebin.R;
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator;

public final class ItemFileRecoveryChildBinding implements ViewBinding {
  /**
   * Static hook checked at the top of every method; when InstrumentAPI.support reports no support
   * for a key, the method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DocumentCommonIndicator iconSelect;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Same object as rootView, because bind casts the root view itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  public ItemFileRecoveryChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentCommonIndicator iconSelect, @NonNull ImageView imgIcon,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvFileInfo,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.imgIcon = imgIcon;
    this.layoutRoot = layoutRoot;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1076467694")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1076467694", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemFileRecoveryChildBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "265002849")) {
      return (ItemFileRecoveryChildBinding) surgeon.surgeon$dispatch("265002849",
          new Object[]{inflater});
    }
    // Passes a null parent and false for attachToParent, so the inflated root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileRecoveryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1843953396")) {
      return (ItemFileRecoveryChildBinding) surgeon.surgeon$dispatch("-1843953396",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates detached and attaches by hand below, so bind gets the inflated root either
    // way. A given parent only supplies layout params. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_file_recovery_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileRecoveryChildBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "678567571")) {
      return (ItemFileRecoveryChildBinding) surgeon.surgeon$dispatch("678567571",
          new Object[]{rootView});
    }
    int id;
    // Lookups run in a fixed order and id keeps the last one tried, so breaking out reports the
    // first missing view. For example, if iconSelect is found but imgIcon is not, the message
    // names imgIcon.
    missingId: {
      id = R.id.iconSelect;
      DocumentCommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after the first
      // two lookups have succeeded.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvFileInfo;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemFileRecoveryChildBinding((ConstraintLayout) rootView, iconSelect, imgIcon,
          layoutRoot, tvFileInfo, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
