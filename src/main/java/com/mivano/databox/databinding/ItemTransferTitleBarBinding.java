/*
 * Wraps the transfer title bar layout, a RelativeLayout holding six TextViews, in an object whose
 * public fields give direct access to each child. Both inflate methods create the layout and hand
 * the new root to bind. bind looks up every child once by id and fails fast if any is absent, so a
 * caller never gets a binding with a null field. The root is exposed twice, through getRoot and
 * rootLayout, and both point at the same view.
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

public final class ItemTransferTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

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

  private ItemTransferTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView labelTotalSpeed,
      @NonNull TextView workListTitle, @NonNull TextView workingAllCancel,
      @NonNull TextView workingAllPause, @NonNull TextView workingAllResume,
      @NonNull TextView workingFileCount) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.labelTotalSpeed = labelTotalSpeed;
    this.workListTitle = workListTitle;
    this.workingAllCancel = workingAllCancel;
    this.workingAllPause = workingAllPause;
    this.workingAllResume = workingAllResume;
    this.workingFileCount = workingFileCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attaching is left to
    // the explicit addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking, so a break out of this block leaves id
    // holding the first missing view. For example, a layout without work_list_title breaks here
    // with id equal to R.id.work_list_title, and the lookups after it are skipped.
    missingId: {
      id = R.id.label_total_speed;
      TextView labelTotalSpeed = rootView.findViewById(id);
      if (labelTotalSpeed == null) {
        break missingId;
      }

      id = R.id.work_list_title;
      TextView workListTitle = rootView.findViewById(id);
      if (workListTitle == null) {
        break missingId;
      }

      id = R.id.working_all_cancel;
      TextView workingAllCancel = rootView.findViewById(id);
      if (workingAllCancel == null) {
        break missingId;
      }

      id = R.id.working_all_pause;
      TextView workingAllPause = rootView.findViewById(id);
      if (workingAllPause == null) {
        break missingId;
      }

      id = R.id.working_all_resume;
      TextView workingAllResume = rootView.findViewById(id);
      if (workingAllResume == null) {
        break missingId;
      }

      id = R.id.working_file_count;
      TextView workingFileCount = rootView.findViewById(id);
      if (workingFileCount == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemTransferTitleBarBinding((RelativeLayout) rootView, rootLayout, labelTotalSpeed,
          workListTitle, workingAllCancel, workingAllPause, workingAllResume, workingFileCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view, such as an id/work_list_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
