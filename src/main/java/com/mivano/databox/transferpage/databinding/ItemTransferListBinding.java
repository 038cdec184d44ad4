/*
 * Wraps the item_transfer_list layout, whose root is a RelativeLayout holding fourteen child views
 * of types TextView, LinearLayout, ImageView, DtIconFontTextView and GradientLinearProgressView,
 * each kept in a final public field. Callers either call inflate, which builds the tree and hands
 * it to bind, or call bind on a tree they already have. bind resolves every child id in a fixed
 * order and fails on the first one that is absent, so a returned binding always has all fields
 * set. getRoot returns the RelativeLayout. Every method begins with the same $surgeonFlag check,
 * which can replace its whole body with a dispatched call.
 */
package com.mivano.databox.transferpage.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.progressview.GradientLinearProgressView;

@SuppressWarnings("all")
public final class ItemTransferListBinding implements ViewBinding {
  /**
   * This field is shared by all instances and static methods. When InstrumentAPI.support matches a
   * method's key, that method forwards its arguments to this object and returns the dispatched
   * result cast to the method's return type.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * This is the View passed to bind, cast to RelativeLayout. getRoot returns it unless the
   * dispatch check intercepts the call.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView capacityExceedTips;

  @NonNull
  public final LinearLayout layoutSizeInfo;

  @NonNull
  public final LinearLayout layoutUploadStopButton;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final DtIconFontTextView tvUploadItemStopButton;

  @NonNull
  public final TextView uploadItemCompletedSize;

  @NonNull
  public final TextView uploadItemFileName;

  @NonNull
  public final ImageView uploadItemIcon;

  @NonNull
  public final DtIconFontTextView uploadItemPauseButton;

  @NonNull
  public final LinearLayout uploadItemPauseButtonWrapper;

  @NonNull
  public final GradientLinearProgressView uploadItemProgressShader;

  @NonNull
  public final TextView uploadItemState;

  @NonNull
  public final TextView uploadItemTotalSize;

  @NonNull
  public final TextView vipSpeedIncrease;

  /**
   * The constructor stores the views as given and does no lookup or null check. Only bind
   * guarantees that each view was found, so code calling this constructor directly must supply
   * matching views itself.
   */
  public ItemTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView capacityExceedTips, @NonNull LinearLayout layoutSizeInfo,
      @NonNull LinearLayout layoutUploadStopButton, @NonNull LinearLayout llRight,
      @NonNull DtIconFontTextView tvUploadItemStopButton, @NonNull TextView uploadItemCompletedSize,
      @NonNull TextView uploadItemFileName, @NonNull ImageView uploadItemIcon,
      @NonNull DtIconFontTextView uploadItemPauseButton,
      @NonNull LinearLayout uploadItemPauseButtonWrapper,
      @NonNull GradientLinearProgressView uploadItemProgressShader,
      @NonNull TextView uploadItemState, @NonNull TextView uploadItemTotalSize,
      @NonNull TextView vipSpeedIncrease) {
    this.rootView = rootView;
    this.capacityExceedTips = capacityExceedTips;
    this.layoutSizeInfo = layoutSizeInfo;
    this.layoutUploadStopButton = layoutUploadStopButton;
    this.llRight = llRight;
    this.tvUploadItemStopButton = tvUploadItemStopButton;
    this.uploadItemCompletedSize = uploadItemCompletedSize;
    this.uploadItemFileName = uploadItemFileName;
    this.uploadItemIcon = uploadItemIcon;
    this.uploadItemPauseButton = uploadItemPauseButton;
    this.uploadItemPauseButtonWrapper = uploadItemPauseButtonWrapper;
    this.uploadItemProgressShader = uploadItemProgressShader;
    this.uploadItemState = uploadItemState;
    this.uploadItemTotalSize = uploadItemTotalSize;
    this.vipSpeedIncrease = vipSpeedIncrease;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The key is passed both to support and to surgeon$dispatch, and the array holds only this, so
    // a dispatched handler receives the instance it acts for.
    if (InstrumentAPI.support(this.$surgeonFlag, "279495543")) {
      return (RelativeLayout) this.$surgeonFlag.surgeon$dispatch("279495543", new Object[] {
        this
      });
    }
    return rootView;
  }

  @NonNull
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(ItemTransferListBinding.$surgeonFlag, "-2083345981")) {
      return (ItemTransferListBinding) ItemTransferListBinding.$surgeonFlag.surgeon$dispatch("-2083345981", new Object[] {
        inflater
      });
    }
    // With a null parent, the inflated root gets no layout params from a parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(ItemTransferListBinding.$surgeonFlag, "-191003740")) {
      return (ItemTransferListBinding) ItemTransferListBinding.$surgeonFlag.surgeon$dispatch("-191003740", new Object[] {
        inflater,
      parent,
      Boolean.valueOf(attachToParent)
      });
    }
    // The view is inflated detached so a non-null parent can still supply layout params, and
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.item_transfer_list, parent, false);
    // If parent is null while attachToParent is true, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferListBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(ItemTransferListBinding.$surgeonFlag, "552752125")) {
      return (ItemTransferListBinding) ItemTransferListBinding.$surgeonFlag.surgeon$dispatch("552752125", new Object[] {
        rootView
      });
    }

    int id;
    // If several views are missing, only the first in this order is reported. For example, with
    // both layout_size_info and upload_item_icon absent, id is left at layout_size_info and the
    // message names it.
    missingId: {
      id = R.id.capacity_exceed_tips;
      // findChildViewById returns null when the id is not found among the root's descendants. The
      // result is assigned to the declared type without a check, so a view of another class under
      // this id fails with ClassCastException.
      TextView capacityExceedTips = ViewBindings.findChildViewById(rootView, id);
      if (capacityExceedTips == null) {
        break missingId;
      }

      id = R.id.layout_size_info;
      LinearLayout layoutSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeInfo == null) {
        break missingId;
      }

      id = R.id.layoutUploadStopButton;
      LinearLayout layoutUploadStopButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadStopButton == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_upload_item_stop_button;
      DtIconFontTextView tvUploadItemStopButton = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadItemStopButton == null) {
        break missingId;
      }

      id = R.id.upload_item_completed_size;
      TextView uploadItemCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemCompletedSize == null) {
        break missingId;
      }

      id = R.id.upload_item_file_name;
      TextView uploadItemFileName = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemFileName == null) {
        break missingId;
      }

      id = R.id.upload_item_icon;
      ImageView uploadItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemIcon == null) {
        break missingId;
      }

      id = R.id.upload_item_pause_button;
      DtIconFontTextView uploadItemPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemPauseButton == null) {
        break missingId;
      }

      id = R.id.upload_item_pause_button_wrapper;
      LinearLayout uploadItemPauseButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemPauseButtonWrapper == null) {
        break missingId;
      }

      id = R.id.upload_item_progress_shader;
      GradientLinearProgressView uploadItemProgressShader = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemProgressShader == null) {
        break missingId;
      }

      id = R.id.upload_item_state;
      TextView uploadItemState = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemState == null) {
        break missingId;
      }

      id = R.id.upload_item_total_size;
      TextView uploadItemTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadItemTotalSize == null) {
        break missingId;
      }

      id = R.id.vip_speed_increase;
      TextView vipSpeedIncrease = ViewBindings.findChildViewById(rootView, id);
      if (vipSpeedIncrease == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups return non-null views. The root cast
      // fails with ClassCastException if the view passed in is not a RelativeLayout.
      return new ItemTransferListBinding((RelativeLayout) rootView, capacityExceedTips,
          layoutSizeInfo, layoutUploadStopButton, llRight, tvUploadItemStopButton,
          uploadItemCompletedSize, uploadItemFileName, uploadItemIcon, uploadItemPauseButton,
          uploadItemPauseButtonWrapper, uploadItemProgressShader, uploadItemState,
          uploadItemTotalSize, vipSpeedIncrease);
    }
    // getResourceName turns the id left behind by the break into its full resource name for the
    // message. It throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
