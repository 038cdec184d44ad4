/*
 * Collects the views of the layout_transfer_queue_state_summary layout: an ImageView, a nested
 * RelativeLayout, a BottomLineProgressView and a TextView, all under a RelativeLayout root.
 * inflate builds the tree and calls bind. bind searches the root's subtree for the four ids in
 * order and constructs the object once all are found. If any id is missing, bind throws with that
 * id's resource name, so callers never receive a partially filled instance.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.progressview.BottomLineProgressView;

public final class LayoutTransferQueueStateSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * The lookup result is assigned to BottomLineProgressView. If the layout places a different view
   * class under layout_progress, bind throws ClassCastException at that assignment rather than
   * reporting a missing id.
   */
  @NonNull
  public final BottomLineProgressView layoutProgress;

  @NonNull
  public final TextView tvStateDesc;

  private LayoutTransferQueueStateSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFileIcon, @NonNull RelativeLayout layoutContent,
      @NonNull BottomLineProgressView layoutProgress, @NonNull TextView tvStateDesc) {
    this.rootView = rootView;
    this.ivFileIcon = ivFileIcon;
    this.layoutContent = layoutContent;
    this.layoutProgress = layoutProgress;
    this.tvStateDesc = tvStateDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferQueueStateSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferQueueStateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that match that container type. The
    // tree is attached only by addView below, and bind always runs on the new root.
    View root = inflater.inflate(R.layout.layout_transfer_queue_state_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferQueueStateSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_file_icon;
      ImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Checked after iv_file_icon and layout_content. If all three of these are absent, the
      // reported id is iv_file_icon.
      id = R.id.layout_progress;
      BottomLineProgressView layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_state_desc;
      TextView tvStateDesc = rootView.findViewById(id);
      if (tvStateDesc == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root cast still fails if the root
      // is not a RelativeLayout.
      return new LayoutTransferQueueStateSummaryBinding((RelativeLayout) rootView, ivFileIcon,
          layoutContent, layoutProgress, tvStateDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
