/*
 * Binds a LinearLayout root containing a TextView and a ProgressBar under download_ ids. Inflation
 * delegates to bind, which requires both views and otherwise throws with the name of the missing
 * id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ForceUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadContent;

  /**
   * Typed as ProgressBar, so callers can set progress without casting. bind assigns it only once
   * the lookup under download_progress returns non-null.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  private ForceUpdateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadContent, @NonNull ProgressBar downloadProgress) {
    this.rootView = rootView;
    this.downloadContent = downloadContent;
    this.downloadProgress = downloadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's LayoutParams. The false flag leaves attaching
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.force_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView downloadContent = rootView.findViewById(R.id.download_content);
      if (downloadContent == null) {
        id = R.id.download_content;
        break missingId;
      }
      ProgressBar downloadProgress = rootView.findViewById(R.id.download_progress);
      // Example: if only download_progress is missing, the first check passes and id is set here.
      // The return is then skipped and the message ends with that resource's name.
      if (downloadProgress == null) {
        id = R.id.download_progress;
        break missingId;
      }
      return new ForceUpdateLayoutBinding((LinearLayout) rootView, downloadContent,
          downloadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
