/*
 * Binds the list-item layout for a row in the document move list, holding typed references to its
 * root and 8 child views. inflate(inflater) calls inflate(inflater, null, false), which inflates
 * the layout, optionally adds it to the parent, and hands it to bind. bind finds each required
 * child by ID in order; the first missing one causes an exception naming it, otherwise a binding
 * is returned. Each public method and getRoot first checks the patch hook and, if the hook
 * supports the method, returns its dispatched result instead.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class LayoutDocumentMoveListItemBinding implements ViewBinding {
  // Hot-patch hook; when a patch is installed, calls are dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonIndicator indicator;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * Same object as rootView: bind fills it by casting the root view, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final View vSplitDot;

  /**
   * Only assigns fields. bind passes only views it has already found, so the non-null annotations
   * hold on that path.
   */
  public LayoutDocumentMoveListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CommonIndicator indicator, @NonNull ImageView ivMore,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutFileInfo,
      @NonNull LinearLayout root, @NonNull TextView tvCreateTime, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull View vSplitDot) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivMore = ivMore;
    this.ivThumbnail = ivThumbnail;
    this.layoutFileInfo = layoutFileInfo;
    this.root = root;
    this.tvCreateTime = tvCreateTime;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.vSplitDot = vSplitDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook does not support this key, including when no patch is installed, the plain
    // field is returned.
    if (InstrumentAPI.support(surgeon, "1252045939")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1252045939", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentMoveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-498987451")) {
      return (LayoutDocumentMoveListItemBinding) surgeon.surgeon$dispatch("-498987451",
          new Object[]{inflater});
    }
    // Creates the row without a parent, so it gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentMoveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1693060730")) {
      return (LayoutDocumentMoveListItemBinding) surgeon.surgeon$dispatch("1693060730",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflated detached and added by hand, so that bind receives the row itself rather than
    // the parent that inflate would return with attachToRoot true.
    View root = inflater.inflate(R.layout.layout_document_move_list_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentMoveListItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2110255169")) {
      return (LayoutDocumentMoveListItemBinding) surgeon.surgeon$dispatch("2110255169",
          new Object[]{rootView});
    }
    // Tracks the ID being looked up so that the throw after the block can name the first one that
    // was not found.
    int id;
    // Any failed lookup breaks to the throw; the return is reached only if all 8 lookups succeed.
    missingId: {
      id = R.id.indicator;
      CommonIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutFileInfo;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so id is left unchanged; a root of another type
      // throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      View vSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDot == null) {
        break missingId;
      }

      return new LayoutDocumentMoveListItemBinding((LinearLayout) rootView, indicator, ivMore,
          ivThumbnail, layoutFileInfo, root, tvCreateTime, tvFileName, tvFileSize, vSplitDot);
    }
    // Converts the failing ID, for example tvFileName if the first four lookups passed and that
    // one failed, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
