/*
 * Gives typed access to the views of the fragment_bottom_sheet_share_success layout: an image, a
 * title, a subtitle and an ok text inside a LinearLayout root. Each inflate overload ends in bind,
 * which finds the four children by id in a fixed order and passes them with the root to the
 * constructor. The first missing id stops the lookups, and bind throws NullPointerException with
 * that id's resource name. Each method except the constructor can be served instead by the static
 * ISurgeon hook, if InstrumentAPI.support accepts the method's key.
 */
package com.mivano.databox.share.databinding;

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
import com.mivano.databox.share.R;

public final class FragmentBottomSheetShareSuccessBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the root view a second time; it is not a separate child found by id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Does no lookups or null checks; bind is the path that guarantees every argument comes from the
   * same layout.
   */
  public FragmentBottomSheetShareSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout linearLayout, @NonNull TextView tvOk,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.linearLayout = linearLayout;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1575223365")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1575223365", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-516563451")) {
      return (FragmentBottomSheetShareSuccessBinding) surgeon.surgeon$dispatch("-516563451",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1602352128")) {
      return (FragmentBottomSheetShareSuccessBinding) surgeon.surgeon$dispatch("-1602352128",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater builds the layout without attaching it, so the view returned is always the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_success, parent, false);
    // Requires a non-null parent whenever attaching is requested; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareSuccessBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-899573479")) {
      return (FragmentBottomSheetShareSuccessBinding) surgeon.surgeon$dispatch("-899573479",
          new Object[]{rootView});
    }
    // Kept in step with each lookup so that the resource named in the error is the one that
    // failed.
    int id;
    missingId: {
      // Resource ids here mix naming styles, such as iv_image for ivImage and tvSubtitle for
      // tvSubtitle, so renaming an id in the layout means changing the matching R.id reference
      // here.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up by id, so it cannot trigger the missing-view
      // break.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; rootView and linearLayout receive
      // the same object.
      return new FragmentBottomSheetShareSuccessBinding((LinearLayout) rootView, ivImage,
          linearLayout, tvOk, tvSubtitle, tvTitle);
    }
    // For example, a layout without tv_ok stops bind after iv_image is found, and the message
    // carries tv_ok's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
