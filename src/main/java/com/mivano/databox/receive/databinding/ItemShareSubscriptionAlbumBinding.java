/*
 * Binds the item_share_subscription_album layout, exposing its LinearLayout root and six children,
 * including a CardView, a ConstraintLayout and a plain View. Both inflate overloads finish in
 * bind. bind resolves the children in a fixed nested order, and any single missing ID aborts the
 * whole binding with an exception. Before the local path runs, each method lets the static
 * ISurgeon hook take over when InstrumentAPI says it supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionAlbumBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final ConstraintLayout layoutThumbnail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * Typed as a plain View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  public ItemShareSubscriptionAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull CardView layoutContent,
      @NonNull ConstraintLayout layoutThumbnail, @NonNull TextView tvName, @NonNull TextView tvTag,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.layoutContent = layoutContent;
    this.layoutThumbnail = layoutThumbnail;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    Object[] args = {this};
    ISurgeon surgeon = $surgeonFlag;
    // A supported hook supplies the root. Otherwise the field is returned.
    if (InstrumentAPI.support(surgeon, "1086231631")) {
      return (LinearLayout)surgeon.surgeon$dispatch("1086231631", args);
    } else {
      return this.rootView;
    }
  }

  @NonNull
  public static ItemShareSubscriptionAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] args = {inflater};
    ISurgeon surgeon = $surgeonFlag;
    // Delegates with no parent and no attaching.
    return InstrumentAPI.support(surgeon, "1298002245") ? (ItemShareSubscriptionAlbumBinding)surgeon.surgeon$dispatch("1298002245", args) : inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSubscriptionAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object[] args = {inflater, parent, attachToParent};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-309371262")) {
      return (ItemShareSubscriptionAlbumBinding)surgeon.surgeon$dispatch("-309371262", args);
    } else {
      // parent, when given, only provides layout params. Attaching happens below, which requires a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_share_subscription_album, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }

      return bind(root);
    }
  }

  @NonNull
  public static ItemShareSubscriptionAlbumBinding bind(@NonNull View rootView) {
    Object[] args = {rootView};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1063887113")) {
      return (ItemShareSubscriptionAlbumBinding)surgeon.surgeon$dispatch("1063887113", args);
    } else {
      // Six lookups run in order: ivThumbnail, layoutContent, layoutThumbnail, tvName, tvTag,
      // vLine. The binding is built only when all six are non-null.
      int id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail != null) {
        id = R.id.layoutContent;
        // The generic result is cast to the declared type on assignment. A view with this ID but
        // of another class fails with ClassCastException rather than returning null.
        CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent != null) {
          id = R.id.layoutThumbnail;
          ConstraintLayout layoutThumbnail = ViewBindings.findChildViewById(rootView, id);
          if (layoutThumbnail != null) {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
              id = R.id.tvTag;
              TextView tvTag = ViewBindings.findChildViewById(rootView, id);
              if (tvTag != null) {
                id = R.id.vLine;
                View vLine = ViewBindings.findChildViewById(rootView, id);
                if (vLine != null) {
                  // The root must be a LinearLayout for this cast to succeed.
                  return new ItemShareSubscriptionAlbumBinding((LinearLayout)rootView, ivThumbnail, layoutContent, layoutThumbnail, tvName, tvTag, vLine);
                }
              }
            }
          }
        }
      }

      // For example, if the first five views are found but vLine is not, id is R.id.vLine and the
      // message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
