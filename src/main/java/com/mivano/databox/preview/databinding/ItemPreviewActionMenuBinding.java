/*
 * Connects the item_preview_action_menu layout to typed fields. inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and hands the root to bind. bind looks up
 * eight required children by id and stores them with the root in one immutable holder. getRoot and
 * each static method first ask InstrumentAPI whether the shared static $surgeonFlag supports that
 * method's key string; if it does, they return whatever surgeon$dispatch yields instead of running
 * their own body.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ItemPreviewActionMenuBinding implements ViewBinding {
  /**
   * Each method reads this into a local first, so the support check and the dispatch use the same
   * reference even if the field changes in between.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtRedView ieRedDot;

  @NonNull
  public final ImageView imgAddToAlbum;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgDownload;

  /**
   * Typed as a ConstraintLayout despite the img prefix, so callers cannot use it as an ImageView.
   */
  @NonNull
  public final ConstraintLayout imgEdit;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final ImageView ivScanText;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout llImgMenu;

  /**
   * Only stores references and does no lookup or check, so building the holder directly skips what
   * bind verifies.
   */
  public ItemPreviewActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull DtRedView ieRedDot, @NonNull ImageView imgAddToAlbum, @NonNull ImageView imgCollect,
      @NonNull ImageView imgDownload, @NonNull ConstraintLayout imgEdit, @NonNull ImageView imgShare,
      @NonNull ImageView imgUpload, @NonNull ImageView ivScanText,
      @NonNull LinearLayout llImgMenu) {
    this.rootView = rootView;
    this.ieRedDot = ieRedDot;
    this.imgAddToAlbum = imgAddToAlbum;
    this.imgCollect = imgCollect;
    this.imgDownload = imgDownload;
    this.imgEdit = imgEdit;
    this.imgShare = imgShare;
    this.imgUpload = imgUpload;
    this.ivScanText = ivScanText;
    this.llImgMenu = llImgMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "185270064")) {
      return (LinearLayout) surgeon.surgeon$dispatch("185270064", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-455969125")) {
      return (ItemPreviewActionMenuBinding) surgeon.surgeon$dispatch("-455969125", new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "212781088")) {
      return (ItemPreviewActionMenuBinding) surgeon.surgeon$dispatch("212781088",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed so the inflater can derive the root's layout params, and false keeps it
    // from attaching; attaching happens below.
    View root = inflater.inflate(R.layout.item_preview_action_menu, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewActionMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1878822393")) {
      return (ItemPreviewActionMenuBinding) surgeon.surgeon$dispatch("1878822393", new Object[]{rootView});
    }
    // After a break out of the labelled block, this still holds the id of the lookup that failed.
    int id;
    // Lookups run in a fixed order, and the first null ends the block before the constructor call.
    // For example, if ie_red_dot is found but imgAddToAlbum is not, the block exits with id equal
    // to R.id.imgAddToAlbum.
    missingId: {
      id = R.id.ie_red_dot;
      DtRedView ieRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ieRedDot == null) {
        break missingId;
      }

      id = R.id.imgAddToAlbum;
      ImageView imgAddToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAddToAlbum == null) {
        break missingId;
      }

      id = R.id.imgCollect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ConstraintLayout imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.ivScanText;
      ImageView ivScanText = ViewBindings.findChildViewById(rootView, id);
      if (ivScanText == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llImgMenu = (LinearLayout) rootView;

      return new ItemPreviewActionMenuBinding((LinearLayout) rootView, ieRedDot, imgAddToAlbum,
          imgCollect, imgDownload, imgEdit, imgShare, imgUpload, ivScanText, llImgMenu);
    }
    // Converts the failing id to its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
