/*
 * Inflates the activity_share_detail layout, or takes a root that is already inflated, and gathers
 * the root and seventeen views found under it into one object whose fields never change. The
 * one-argument inflate calls the three-argument inflate, which always ends in bind. bind looks up
 * each view by id and then either builds the holder or throws an exception naming the first id it
 * could not find. getRoot, both inflate overloads and bind each first ask InstrumentAPI whether
 * the static $surgeonFlag handles that method's key. If it does, the method returns whatever
 * surgeon$dispatch gives back instead of running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.ThumbnailStackImage;

public final class ActivityShareDetailBinding implements ViewBinding {
  /**
   * This field is shared by all instances and is read at the start of getRoot, both inflate
   * overloads and bind. It is passed to InstrumentAPI.support along with a per-method key. When
   * support returns true, it is handed that call's arguments packed into an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutShareExpireDate;

  @NonNull
  public final LinearLayout layoutShareInfo;

  @NonNull
  public final ThumbnailStackImage thumbnailStack;

  @NonNull
  public final TextView tvCancelShare;

  @NonNull
  public final TextView tvCheckAction;

  @NonNull
  public final TextView tvCheckoutCount;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaveCount;

  @NonNull
  public final TextView tvShareCreate;

  @NonNull
  public final TextView tvShareDesc;

  /**
   * Stores each reference as given and checks none of them. bind is the path that makes sure every
   * view is non-null before it calls this constructor.
   */
  public ActivityShareDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBottomAction, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout layoutShareExpireDate, @NonNull LinearLayout layoutShareInfo,
      @NonNull ThumbnailStackImage thumbnailStack, @NonNull TextView tvCancelShare,
      @NonNull TextView tvCheckAction, @NonNull TextView tvCheckoutCount,
      @NonNull TextView tvCopyLink, @NonNull TextView tvDownloadCount,
      @NonNull TextView tvExpireTime, @NonNull TextView tvName, @NonNull TextView tvSaveCount,
      @NonNull TextView tvShareCreate, @NonNull TextView tvShareDesc) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutHeader = layoutHeader;
    this.layoutShareExpireDate = layoutShareExpireDate;
    this.layoutShareInfo = layoutShareInfo;
    this.thumbnailStack = thumbnailStack;
    this.tvCancelShare = tvCancelShare;
    this.tvCheckAction = tvCheckAction;
    this.tvCheckoutCount = tvCheckoutCount;
    this.tvCopyLink = tvCopyLink;
    this.tvDownloadCount = tvDownloadCount;
    this.tvExpireTime = tvExpireTime;
    this.tvName = tvName;
    this.tvSaveCount = tvSaveCount;
    this.tvShareCreate = tvShareCreate;
    this.tvShareDesc = tvShareDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Reads the static field once into a local, so the support check and the dispatch both use the
    // same reference.
    ISurgeon surgeon = $surgeonFlag;
    // When support returns true, rootView is never read, and the dispatched result must be a
    // RelativeLayout or the cast throws ClassCastException.
    if (InstrumentAPI.support(surgeon, "-1041698537")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1041698537", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-223641089")) {
      return (ActivityShareDetailBinding) surgeon.surgeon$dispatch("-223641089",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the root is inflated without layout parameters from any
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1228369760")) {
      return (ActivityShareDetailBinding) surgeon.surgeon$dispatch("1228369760",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed to the inflater only so the new root gets layout parameters from it.
    // Attaching is done by hand just below, so both cases reach bind with the same root view.
    View root = inflater.inflate(R.layout.activity_share_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDetailBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "442219001")) {
      return (ActivityShareDetailBinding) surgeon.surgeon$dispatch("442219001",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed.
    // Lookups run in field order. For example, if both ivBack and tvName are absent, only ivBack
    // is reported.
    missingId: {
      id = R.id.ivArrowRight;
      // The generic result is cast to the local's type. A view with this id but of a different
      // class therefore throws ClassCastException here instead of breaking out of the block.
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutShareExpireDate;
      RelativeLayout layoutShareExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareExpireDate == null) {
        break missingId;
      }

      id = R.id.layoutShareInfo;
      LinearLayout layoutShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInfo == null) {
        break missingId;
      }

      id = R.id.thumbnailStack;
      ThumbnailStackImage thumbnailStack = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStack == null) {
        break missingId;
      }

      id = R.id.tvCancelShare;
      TextView tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      id = R.id.tvCheckAction;
      TextView tvCheckAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAction == null) {
        break missingId;
      }

      id = R.id.tvCheckoutCount;
      TextView tvCheckoutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutCount == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvDownloadCount;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSaveCount;
      TextView tvSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCount == null) {
        break missingId;
      }

      id = R.id.tvShareCreate;
      TextView tvShareCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCreate == null) {
        break missingId;
      }

      id = R.id.tvShareDesc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups found a view. The cast throws ClassCastException if
      // the supplied root is not a RelativeLayout.
      return new ActivityShareDetailBinding((RelativeLayout) rootView, ivArrowRight, ivBack,
          layoutBottomAction, layoutHeader, layoutShareExpireDate, layoutShareInfo, thumbnailStack,
          tvCancelShare, tvCheckAction, tvCheckoutCount, tvCopyLink, tvDownloadCount, tvExpireTime,
          tvName, tvSaveCount, tvShareCreate, tvShareDesc);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a holder with some fields missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
