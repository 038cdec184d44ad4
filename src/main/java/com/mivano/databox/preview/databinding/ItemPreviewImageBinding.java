/*
 * Binds the item_preview_image layout, which has a RelativeLayout root and six required children:
 * a CustomBigImageView, a cancel view, an action-group FrameLayout, an origin RelativeLayout and
 * two origin TextViews. inflate creates the tree and hands it to bind. bind looks up each child by
 * ID and builds an instance that holds them as public final fields. bind fails fast with a
 * NullPointerException naming the first missing ID, so a layout edit that drops or renames one of
 * these views breaks at binding time rather than at first use. Any method may be redirected
 * through the static $surgeonFlag hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.preview.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.core.imageview.biv.view.CustomBigImageView;
import com.mivano.databox.preview.R;

public final class ItemPreviewImageBinding implements ViewBinding {
  /**
   * Copied into a local at the start of every method, so one method call checks and dispatches on
   * the same hook object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomBigImageView bigImageView;

  @NonNull
  public final View ivOriginProcessesCancel;

  @NonNull
  public final FrameLayout layoutActionGroup;

  @NonNull
  public final RelativeLayout layoutOrigin;

  @NonNull
  public final TextView tvOriginAction;

  @NonNull
  public final TextView tvOriginProcesses;

  /**
   * Performs no checks of its own. bind is the path that guarantees each argument was actually
   * found under the root.
   */
  public ItemPreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBigImageView bigImageView, @NonNull View ivOriginProcessesCancel,
      @NonNull FrameLayout layoutActionGroup, @NonNull RelativeLayout layoutOrigin,
      @NonNull TextView tvOriginAction, @NonNull TextView tvOriginProcesses) {
    this.rootView = rootView;
    this.bigImageView = bigImageView;
    this.ivOriginProcessesCancel = ivOriginProcessesCancel;
    this.layoutActionGroup = layoutActionGroup;
    this.layoutOrigin = layoutOrigin;
    this.tvOriginAction = tvOriginAction;
    this.tvOriginProcesses = tvOriginProcesses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "801370861")) {
      // The dispatched result is cast to RelativeLayout; any other type throws ClassCastException.
      return (RelativeLayout) surgeon.surgeon$dispatch("801370861", new Object[]{this});
    }
    return this.rootView;
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1959387301")) {
      return (ItemPreviewImageBinding) surgeon.surgeon$dispatch("1959387301", new Object[]{inflater});
    }
    // A null parent means the root's layout_ attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-83570696")) {
      return (ItemPreviewImageBinding) surgeon.surgeon$dispatch("-83570696",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false, even when attaching, so the returned view is the layout
    // root itself and not the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_preview_image, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "705844095")) {
      return (ItemPreviewImageBinding) surgeon.surgeon$dispatch("705844095", new Object[]{rootView});
    }
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block to the error code after it. Only when all six
    // lookups succeed does the return inside the block run.
    missingId: {
      // Lookups run in field order. If tv_origin_action and tv_origin_processes are both missing,
      // for example, the message names tv_origin_action.
      id = R.id.bigImageView;
      CustomBigImageView bigImageView = ViewBindings.findChildViewById(rootView, id);
      if (bigImageView == null) {
        break missingId;
      }

      id = R.id.iv_origin_processes_cancel;
      View ivOriginProcessesCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginProcessesCancel == null) {
        break missingId;
      }

      id = R.id.layout_action_group;
      FrameLayout layoutActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionGroup == null) {
        break missingId;
      }

      id = R.id.layout_origin;
      RelativeLayout layoutOrigin = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrigin == null) {
        break missingId;
      }

      id = R.id.tv_origin_action;
      TextView tvOriginAction = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAction == null) {
        break missingId;
      }

      id = R.id.tv_origin_processes;
      TextView tvOriginProcesses = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginProcesses == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemPreviewImageBinding((RelativeLayout) rootView, bigImageView, ivOriginProcessesCancel,
          layoutActionGroup, layoutOrigin, tvOriginAction, tvOriginProcesses);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
