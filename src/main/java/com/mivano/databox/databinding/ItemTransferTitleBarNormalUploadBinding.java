/*
 * Binds the item_transfer_title_bar_normal_upload layout: a RelativeLayout root holding the
 * labelTotalSpeed, workListTitle, workingFileCount, workingAllCancel, workingAllPause and
 * workingAllResume TextViews. The root is exposed twice, as rootView through getRoot and as the
 * public rootLayout field, and both refer to the same object. bind finds the six TextViews by id
 * in order and throws on the first absent one. inflate always finishes by calling bind on the
 * freshly inflated root.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemTransferTitleBarNormalUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTotalSpeed;

  @NonNull
  public final TextView workListTitle;

  @NonNull
  public final TextView workingAllCancel;

  @NonNull
  public final TextView workingAllPause;

  @NonNull
  public final TextView workingAllResume;

  @NonNull
  public final TextView workingFileCount;

  /**
   * Same object as rootView; it comes from the root itself rather than an id lookup, and it is
   * public, whereas rootView is reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemTransferTitleBarNormalUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelTotalSpeed, @NonNull TextView workListTitle,
      @NonNull TextView workingAllCancel, @NonNull TextView workingAllPause,
      @NonNull TextView workingAllResume, @NonNull TextView workingFileCount,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.labelTotalSpeed = labelTotalSpeed;
    this.workListTitle = workListTitle;
    this.workingAllCancel = workingAllCancel;
    this.workingAllPause = workingAllPause;
    this.workingAllResume = workingAllResume;
    this.workingFileCount = workingFileCount;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleBarNormalUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleBarNormalUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, and the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_transfer_title_bar_normal_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleBarNormalUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.label_total_speed;
      TextView labelTotalSpeed = (TextView) rootView.findViewById(id);
      if (labelTotalSpeed == null) {
        break missingId;
      }

      id = R.id.work_list_title;
      TextView workListTitle = (TextView) rootView.findViewById(id);
      if (workListTitle == null) {
        break missingId;
      }

      id = R.id.working_all_cancel;
      TextView workingAllCancel = (TextView) rootView.findViewById(id);
      if (workingAllCancel == null) {
        break missingId;
      }

      id = R.id.working_all_pause;
      TextView workingAllPause = (TextView) rootView.findViewById(id);
      if (workingAllPause == null) {
        break missingId;
      }

      id = R.id.working_all_resume;
      TextView workingAllResume = (TextView) rootView.findViewById(id);
      if (workingAllResume == null) {
        break missingId;
      }

      id = R.id.working_file_count;
      TextView workingFileCount = (TextView) rootView.findViewById(id);
      if (workingFileCount == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is simply cast, so this step can fail
      // only with ClassCastException, never through the missing-view path.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemTransferTitleBarNormalUploadBinding((RelativeLayout) rootView, labelTotalSpeed,
          workListTitle, workingAllCancel, workingAllPause, workingAllResume, workingFileCount,
          rootLayout);
    }
    // id is left at the last attempted lookup; e.g. with label_total_speed present and
    // work_list_title absent, the message names work_list_title and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
