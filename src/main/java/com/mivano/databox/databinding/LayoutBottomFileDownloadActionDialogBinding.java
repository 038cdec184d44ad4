/*
 * Binds the layout_bottom_file_download_action_dialog layout, a LinearLayout root with a
 * FrameLayout dialog container and a title TextView, to typed final fields. Both inflate overloads
 * end in bind, which looks up the two children and either builds the binding or throws, naming the
 * missing one. getRoot and each static method first ask the $surgeonFlag hook, and return its
 * dispatched result when it supports their key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class LayoutBottomFileDownloadActionDialogBinding implements ViewBinding {
  /**
   * When InstrumentAPI.support accepts a key, the call's arguments go to surgeon$dispatch and its
   * cast result is returned. No code here sets the hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView tvTitle;

  public LayoutBottomFileDownloadActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"534755369")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("534755369",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutBottomFileDownloadActionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-259044092")) {
      return (LayoutBottomFileDownloadActionDialogBinding) $surgeonFlag.surgeon$dispatch("-259044092",new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFileDownloadActionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"240925581")) {
      return (LayoutBottomFileDownloadActionDialogBinding) $surgeonFlag.surgeon$dispatch("240925581",new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated with the parent but not attached, so the parent can provide layout
    // params, and the add below is done explicitly. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_file_download_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFileDownloadActionDialogBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-1906133804")) {
      return (LayoutBottomFileDownloadActionDialogBinding) $surgeonFlag.surgeon$dispatch("-1906133804",new Object[]{rootView});
    }
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // dialog_container is checked before tv_title. If both are absent, id remains
    // R.id.dialog_container, and that is the single name the exception reports.
    missingId: {
      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new LayoutBottomFileDownloadActionDialogBinding((LinearLayout) rootView,
          dialogContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
