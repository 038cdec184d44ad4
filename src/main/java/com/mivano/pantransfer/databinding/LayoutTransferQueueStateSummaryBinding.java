/*
 * Binds the four child views of the transfer queue state summary layout, whose root is a
 * RelativeLayout, to final fields so callers reach them without repeated lookups. Both inflate
 * overloads funnel into bind. bind looks up each required view by ID and throws if any is absent,
 * so a constructed binding always holds non-null views.
 */
package com.mivano.pantransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.pantransfer.R;
import com.mivano.pantransfer.widgets.BottomLineProgressView;

public final class LayoutTransferQueueStateSummaryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final BottomLineProgressView layoutProgress;

  @NonNull
  public final TextView tvStateDesc;

  public LayoutTransferQueueStateSummaryBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. In that case parent must be non-null, or addView
   * throws.
   */
  @NonNull
  public static LayoutTransferQueueStateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfer_queue_state_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when one fails and the labeled block is left early,
   * id still names the missing view for the error message. Views are checked in field order, so
   * the first absent one is reported. The root is cast to RelativeLayout, which throws if a
   * different view type is passed.
   */
  @NonNull
  public static LayoutTransferQueueStateSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      BottomLineProgressView layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_state_desc;
      TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDesc == null) {
        break missingId;
      }

      return new LayoutTransferQueueStateSummaryBinding((RelativeLayout) rootView, ivFileIcon,
          layoutContent, layoutProgress, tvStateDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
