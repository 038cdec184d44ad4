/*
 * Binds a share management file action layout: a root LinearLayout and fourteen required children
 * of four view types, exposed as public final fields. The one-argument inflate calls the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent and hands it
 * to bind. bind resolves each child by id in a fixed order and builds the binding only when all
 * are found, otherwise throws naming the first missing id. Each public method first checks the
 * static ISurgeon hook through InstrumentAPI.support and, when supported, returns the dispatched
 * result instead of running its body.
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

public final class FragmentBottomShareManagerFileActionBinding implements ViewBinding {
  /**
   * Read into a local at each method's start; the key string differs per method, so the hook is
   * consulted separately for getRoot, both inflate overloads and bind.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * getRoot's result; it is the view passed to bind, cast to LinearLayout there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutAppeal;

  @NonNull
  public final LinearLayout layoutCancelShare;

  @NonNull
  public final LinearLayout layoutCopyLink;

  /**
   * The only RelativeLayout among the children, while the other containers are LinearLayouts; its
   * view type in the layout must match this field for bind to succeed.
   */
  @NonNull
  public final RelativeLayout layoutShareExpireDate;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvExpireTitle;

  @NonNull
  public final TextView tvShareStatus;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the fifteen views in the order bind passes them. Since six are TextViews and four are
   * LinearLayouts, swapping two arguments of one type compiles but binds the wrong views.
   */
  public FragmentBottomShareManagerFileActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconStar, @NonNull ImageView ivArrowRight, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout layoutAppeal, @NonNull LinearLayout layoutCancelShare,
      @NonNull LinearLayout layoutCopyLink, @NonNull RelativeLayout layoutShareExpireDate,
      @NonNull LinearLayout layoutUpdate, @NonNull TextView tvExpireTime,
      @NonNull TextView tvExpireTitle, @NonNull TextView tvShareStatus,
      @NonNull TextView tvShareTime, @NonNull TextView tvStar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconStar = iconStar;
    this.ivArrowRight = ivArrowRight;
    this.ivThumbnail = ivThumbnail;
    this.layoutAppeal = layoutAppeal;
    this.layoutCancelShare = layoutCancelShare;
    this.layoutCopyLink = layoutCopyLink;
    this.layoutShareExpireDate = layoutShareExpireDate;
    this.layoutUpdate = layoutUpdate;
    this.tvExpireTime = tvExpireTime;
    this.tvExpireTitle = tvExpireTitle;
    this.tvShareStatus = tvShareStatus;
    this.tvShareTime = tvShareTime;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "859429722")) {
      // this is the single dispatch argument, so the hook sees which binding instance was asked
      // for its root.
      return (LinearLayout)surgeon.surgeon$dispatch("859429722", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static FragmentBottomShareManagerFileActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "475912293")) {
      return (FragmentBottomShareManagerFileActionBinding)surgeon.surgeon$dispatch("475912293", new Object[]{inflater});
    }

    // Null parent and false mean the root is inflated detached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomShareManagerFileActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1033929172")) {
      return (FragmentBottomShareManagerFileActionBinding)surgeon.surgeon$dispatch("-1033929172", new Object[]{inflater, parent, attachToParent});
    }

    // Attachment is never left to the inflater; the addView below does it, and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_share_manager_file_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomShareManagerFileActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "402205619")) {
      return (FragmentBottomShareManagerFileActionBinding)surgeon.surgeon$dispatch("402205619", new Object[]{rootView});
    }

    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Fourteen lookups run in field order and the first miss ends the block with id naming that
    // view. If ivThumbnail, the third, is missing, iconStar and ivArrowRight were already found
    // and the remaining eleven lookups never run.
    missingId: {
      // The resource id does not always match the field name: icon_star feeds iconStar and, below,
      // tv_star feeds tvStar, so renaming either id means editing these lookups.
      id = R.id.icon_star;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutAppeal;
      LinearLayout layoutAppeal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppeal == null) {
        break missingId;
      }

      id = R.id.layoutCancelShare;
      LinearLayout layoutCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelShare == null) {
        break missingId;
      }

      id = R.id.layoutCopyLink;
      LinearLayout layoutCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyLink == null) {
        break missingId;
      }

      id = R.id.layoutShareExpireDate;
      // The generic return of findChildViewById is cast unchecked at this assignment, so a view
      // with this id that is not a RelativeLayout throws ClassCastException rather than breaking
      // out.
      RelativeLayout layoutShareExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareExpireDate == null) {
        break missingId;
      }

      id = R.id.layoutUpdate;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvExpireTitle;
      TextView tvExpireTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTitle == null) {
        break missingId;
      }

      id = R.id.tvShareStatus;
      TextView tvShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStatus == null) {
        break missingId;
      }

      id = R.id.tvShareTime;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; rootView is cast to LinearLayout and
      // the views are passed in constructor order.
      return new FragmentBottomShareManagerFileActionBinding((LinearLayout) rootView, iconStar,
          ivArrowRight, ivThumbnail, layoutAppeal, layoutCancelShare, layoutCopyLink,
          layoutShareExpireDate, layoutUpdate, tvExpireTime, tvExpireTitle, tvShareStatus,
          tvShareTime, tvStar, tvTitle);
    }
    // The numeric id is turned into its full resource name so the exception message identifies
    // which required view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
