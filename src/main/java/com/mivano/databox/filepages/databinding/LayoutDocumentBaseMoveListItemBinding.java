/*
 * Binds the views of a list-item layout to typed fields so callers can reach each child without
 * repeated lookups. The static inflate methods inflate the layout resource and hand its top view
 * to bind. bind looks up every required child by id and either builds an instance holding them or
 * throws for the first one it cannot find. getRoot returns the top view. Each public method first
 * checks the shared static hook and, when a handler is present for that method's key, returns the
 * handler's result instead.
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
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator;

public final class LayoutDocumentBaseMoveListItemBinding implements ViewBinding {
  /**
   * Static hook shared by every instance and by the static methods; each public method asks
   * InstrumentAPI.support whether a handler exists for its own string key before running its
   * normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Top LinearLayout of the inflated item; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DocumentCommonIndicator indicator;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * When built through bind, this is the same object as rootView, because bind casts the passed
   * view rather than looking up a child.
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
  public final TextView tvFileTag;

  @NonNull
  public final View vSplitDot;

  /**
   * Stores the references as given and does no checks, so the non-null guarantee holds only for
   * instances built by bind.
   */
  public LayoutDocumentBaseMoveListItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final DocumentCommonIndicator indicator, @NonNull final ImageView ivThumbnail,
      @NonNull final LinearLayout layoutFileInfo, @NonNull final LinearLayout root,
      @NonNull final TextView tvCreateTime, @NonNull final TextView tvFileName,
      @NonNull final TextView tvFileSize, @NonNull final TextView tvFileTag,
      @NonNull final View vSplitDot) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivThumbnail = ivThumbnail;
    this.layoutFileInfo = layoutFileInfo;
    this.root = root;
    this.tvCreateTime = tvCreateTime;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTag = tvFileTag;
    this.vSplitDot = vSplitDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // When a handler is registered for this key, the call and its arguments go to surgeon$dispatch
    // and its result is cast and returned.
    if (InstrumentAPI.support($surgeonFlag, "520540514")) {
      return (LinearLayout)$surgeonFlag.surgeon$dispatch("520540514", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentBaseMoveListItemBinding inflate(
      @NonNull final LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "651186021")) {
      return (LayoutDocumentBaseMoveListItemBinding)$surgeonFlag.surgeon$dispatch("651186021", new Object[]{inflater});
    }
    // Inflates with no parent and without attaching, so the returned item has no layout parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentBaseMoveListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "15499676")) {
      return (LayoutDocumentBaseMoveListItemBinding)$surgeonFlag.surgeon$dispatch("15499676", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach set to false makes LayoutInflater return the item's own top view
    // rather than the parent, which is the view bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_document_base_move_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentBaseMoveListItemBinding bind(@NonNull final View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "946537635")) {
      return (LayoutDocumentBaseMoveListItemBinding)$surgeonFlag.surgeon$dispatch("946537635", new Object[]{rootView});
    }
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // Lookups run in field order, so when several children are absent the first one in this order
    // is the one reported.
    missingId: {
      id = R.id.indicator;
      DocumentCommonIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      // Cast only, with no lookup; a top view that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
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

      id = R.id.tvFileTag;
      TextView tvFileTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTag == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      View vSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDot == null) {
        break missingId;
      }

      return new LayoutDocumentBaseMoveListItemBinding((LinearLayout) rootView, indicator, ivThumbnail,
          layoutFileInfo, root, tvCreateTime, tvFileName, tvFileSize, tvFileTag, vSplitDot);
    }
    // For example, if ivThumbnail is absent, id still holds R.id.ivThumbnail, and getResourceName
    // turns it into the package:id/ivThumbnail form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
