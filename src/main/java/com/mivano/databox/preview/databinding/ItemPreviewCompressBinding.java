/*
 * Binds the item_preview_compress layout to one object whose final fields give typed access to the
 * root ConstraintLayout and eleven required children. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind resolves each child by ID and builds the object only when all of them are
 * found; otherwise it throws, naming the first missing ID. getRoot and each static factory first
 * consult the shared static $surgeonFlag and, when InstrumentAPI reports support for that method's
 * key, return the dispatched result instead of running their own body.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.preview.R;

public final class ItemPreviewCompressBinding implements ViewBinding {
  /**
   * Read at the start of getRoot, both inflate methods and bind; when InstrumentAPI.support
   * returns false for a method's key, that method falls through to its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOpenByExternalApp;

  @NonNull
  public final Button buttonPreviewCompress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutActionCompress;

  @NonNull
  public final FrameLayout llProbation;

  @NonNull
  public final PayWallRelativeLayout payWallLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvOnlineUncompress;

  @NonNull
  public final TextView tvTipsPreviewCompress;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was found,
   * so a direct caller must supply non-null views itself.
   */
  public ItemPreviewCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOpenByExternalApp, @NonNull Button buttonPreviewCompress,
      @NonNull ImageView imageView, @NonNull RelativeLayout layoutActionCompress,
      @NonNull FrameLayout llProbation, @NonNull PayWallRelativeLayout payWallLayout,
      @NonNull ProgressBar progress, @NonNull TextView tvFileSize,
      @NonNull TextView tvOnlineUncompress, @NonNull TextView tvTipsPreviewCompress,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.buttonOpenByExternalApp = buttonOpenByExternalApp;
    this.buttonPreviewCompress = buttonPreviewCompress;
    this.imageView = imageView;
    this.layoutActionCompress = layoutActionCompress;
    this.llProbation = llProbation;
    this.payWallLayout = payWallLayout;
    this.progress = progress;
    this.tvFileSize = tvFileSize;
    this.tvOnlineUncompress = tvOnlineUncompress;
    this.tvTipsPreviewCompress = tvTipsPreviewCompress;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support is true, this instance is passed in the argument array and the dispatched
    // result, cast to ConstraintLayout, is returned in place of rootView.
    if (InstrumentAPI.support(surgeon, "-1333212819")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1333212819", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewCompressBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "739107765")) {
      return (ItemPreviewCompressBinding) surgeon.surgeon$dispatch("739107765",
          new Object[]{inflater});
    }
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1193924672")) {
      return (ItemPreviewCompressBinding) surgeon.surgeon$dispatch("1193924672",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false makes the inflater use parent only to build layout params and return the
    // layout root itself, so bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.item_preview_compress, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewCompressBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1163423385")) {
      return (ItemPreviewCompressBinding) surgeon.surgeon$dispatch("1163423385",
          new Object[]{rootView});
    }
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed; for
    // example, if the first seven views exist but tvFileSize does not, the break leaves id equal
    // to R.id.tvFileSize and the later lookups never run.
    missingId: {
      id = R.id.buttonOpenByExternalApp;
      Button buttonOpenByExternalApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenByExternalApp == null) {
        break missingId;
      }

      id = R.id.buttonPreviewCompress;
      Button buttonPreviewCompress = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviewCompress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutActionCompress;
      RelativeLayout layoutActionCompress = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionCompress == null) {
        break missingId;
      }

      id = R.id.llProbation;
      FrameLayout llProbation = ViewBindings.findChildViewById(rootView, id);
      if (llProbation == null) {
        break missingId;
      }

      id = R.id.payWallLayout;
      PayWallRelativeLayout payWallLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWallLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_online_uncompress;
      TextView tvOnlineUncompress = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineUncompress == null) {
        break missingId;
      }

      id = R.id.tvTipsPreviewCompress;
      TextView tvTipsPreviewCompress = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsPreviewCompress == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new ItemPreviewCompressBinding((ConstraintLayout) rootView, buttonOpenByExternalApp,
          buttonPreviewCompress, imageView, layoutActionCompress, llProbation, payWallLayout,
          progress, tvFileSize, tvOnlineUncompress, tvTipsPreviewCompress, tvTipsTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
