/*
 * Binds the item_preview_image layout to typed fields. inflate builds the layout and gives its
 * root to bind, which looks up six required children under a RelativeLayout root and only then
 * constructs the binding. A missing child stops the lookup at that point and raises an exception
 * naming its id, so a returned binding never holds a null view.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.imagezoom.PreviewImageViewTouch;

public final class ItemPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewImageViewTouch imageViewTouch;

  /**
   * Typed as plain View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View originProcessesCancel;

  @NonNull
  public final FrameLayout actionGroupLayout;

  @NonNull
  public final RelativeLayout originLayout;

  @NonNull
  public final TextView originAction;

  @NonNull
  public final TextView originProcesses;

  /**
   * Private; only bind creates instances, after all six lookups have succeeded.
   */
  private ItemPreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewImageViewTouch imageViewTouch, @NonNull View originProcessesCancel,
      @NonNull FrameLayout actionGroupLayout, @NonNull RelativeLayout originLayout,
      @NonNull TextView originAction, @NonNull TextView originProcesses) {
    this.rootView = rootView;
    this.imageViewTouch = imageViewTouch;
    this.originProcessesCancel = originProcessesCancel;
    this.actionGroupLayout = actionGroupLayout;
    this.originLayout = originLayout;
    this.originAction = originAction;
    this.originProcesses = originProcesses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned. Attachment happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order, so with both image_view_touch and tv_origin_action absent
    // the error names image_view_touch.
    missingId: {
      id = R.id.image_view_touch;
      PreviewImageViewTouch imageViewTouch = rootView.findViewById(id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.iv_origin_processes_cancel;
      View originProcessesCancel = rootView.findViewById(id);
      if (originProcessesCancel == null) {
        break missingId;
      }

      id = R.id.layout_action_group;
      FrameLayout actionGroupLayout = rootView.findViewById(id);
      if (actionGroupLayout == null) {
        break missingId;
      }

      id = R.id.layout_origin;
      RelativeLayout originLayout = rootView.findViewById(id);
      if (originLayout == null) {
        break missingId;
      }

      id = R.id.tv_origin_action;
      TextView originAction = rootView.findViewById(id);
      if (originAction == null) {
        break missingId;
      }

      id = R.id.tv_origin_processes;
      TextView originProcesses = rootView.findViewById(id);
      if (originProcesses == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ItemPreviewImageBinding((RelativeLayout) rootView, imageViewTouch,
          originProcessesCancel, actionGroupLayout, originLayout, originAction, originProcesses);
    }
    // Converts the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
