/*
 * Wraps the inflated activity_local_file_upload_list layout: its root RelativeLayout, five plain
 * child views and a nested LayoutBottomActionUploadBinding for the bottom action area. Callers
 * either inflate, which inflates the layout detached, attaches it on request and forwards the root
 * to bind, or call bind directly on an existing view tree. bind resolves each child by id in a
 * fixed order, wraps the bottom action view as soon as it is found and throws NullPointerException
 * naming the first missing id. Each method first offers the call to surgeon$dispatch when
 * InstrumentAPI.support accepts the static $surgeonFlag and that method's key.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

public final class ActivityLocalFileUploadListBinding implements ViewBinding {
  /**
   * Static and read at entry to each method; it decides, through InstrumentAPI.support, whether a
   * call is redirected.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The View passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  /**
   * Unlike the other fields this is a binding, not a View; bind builds it from the child view
   * found under R.id.layoutBottomAction.
   */
  @NonNull
  public final LayoutBottomActionUploadBinding layoutBottomAction;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  public ActivityLocalFileUploadListBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconBack,
      @NonNull LayoutBottomActionUploadBinding layoutBottomAction,
      @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutContainer = layoutContainer;
    this.relativeLayout = relativeLayout;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "486145881")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("486145881", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1856685601")) {
      return (ActivityLocalFileUploadListBinding) surgeon.surgeon$dispatch("1856685601",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1389951652")) {
      return (ActivityLocalFileUploadListBinding) surgeon.surgeon$dispatch("-1389951652",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_local_file_upload_list, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileUploadListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1780565027")) {
      return (ActivityLocalFileUploadListBinding) surgeon.surgeon$dispatch("1780565027",
          new Object[]{rootView});
    }
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Only the first missing child in this order is reported, via the id left in place when the
      // block is exited.
      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      // Fetched as a plain View because it is only used to build the nested binding below.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The nested binding is built immediately after its view is found, so this call runs before
      // layoutContainer, relativeLayout, tvAll and tvTitle are checked.
      LayoutBottomActionUploadBinding binding_layoutBottomAction = LayoutBottomActionUploadBinding.bind(layoutBottomAction);

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new ActivityLocalFileUploadListBinding((RelativeLayout) rootView, iconBack,
          binding_layoutBottomAction, layoutContainer, relativeLayout, tvAll, tvTitle);
    }
    // The message names the resource of the id that failed, for example R.id.tvAll if every
    // earlier lookup succeeded but that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
