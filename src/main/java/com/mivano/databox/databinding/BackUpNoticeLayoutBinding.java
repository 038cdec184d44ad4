/*
 * Binds the back_up_notice_layout resource to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up six TextViews by id under that root and stores them in
 * final fields next to the RelativeLayout root. Callers either inflate through this class or pass
 * an already inflated root to bind. In both cases every field is non-null once an instance exists,
 * because bind throws rather than return a partial binding.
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

public final class BackUpNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvSetting;

  private BackUpNoticeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvMessage, @NonNull TextView tvPause,
      @NonNull TextView tvResume, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvMessage = tvMessage;
    this.tvPause = tvPause;
    this.tvResume = tvResume;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackUpNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackUpNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit
    // parent while leaving the root detached, so attaching below stays a separate, explicit step.
    View root = inflater.inflate(R.layout.back_up_notice_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackUpNoticeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = rootView.findViewById(id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-id error.
      return new BackUpNoticeLayoutBinding((RelativeLayout) rootView, tvCancel, tvCount, tvMessage,
          tvPause, tvResume, tvSetting);
    }
    // Reached only through a break, so id is the first id in lookup order that found no view. For
    // example, if tv_cancel and tv_count exist but tv_message does not, the message names
    // tv_message's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
