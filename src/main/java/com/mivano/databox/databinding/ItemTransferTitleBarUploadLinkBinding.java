/*
 * Binds the item_transfer_title_bar_upload_link layout, a RelativeLayout root with three child
 * TextViews: workListTitle, workingAllCancel and workingFileCount. The root is held both as
 * rootView and as the public rootLayout. inflate inflates the layout and delegates to bind, which
 * checks the three ids in order and throws on the first one missing.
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

public final class ItemTransferTitleBarUploadLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView workListTitle;

  @NonNull
  public final TextView workingAllCancel;

  @NonNull
  public final TextView workingFileCount;

  /**
   * Alias of rootView, taken by casting the root, so it is set whenever that cast succeeds.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemTransferTitleBarUploadLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView workListTitle, @NonNull TextView workingAllCancel,
      @NonNull TextView workingFileCount, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.workListTitle = workListTitle;
    this.workingAllCancel = workingAllCancel;
    this.workingFileCount = workingFileCount;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleBarUploadLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleBarUploadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; a non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_transfer_title_bar_upload_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleBarUploadLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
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

      id = R.id.working_file_count;
      TextView workingFileCount = (TextView) rootView.findViewById(id);
      if (workingFileCount == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemTransferTitleBarUploadLinkBinding((RelativeLayout) rootView, workListTitle,
          workingAllCancel, workingFileCount, rootLayout);
    }
    // Reached only through a break, with id naming the failed lookup; e.g. a missing
    // working_file_count after two successful lookups puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
