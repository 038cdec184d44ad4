/*
 * Binds the small activity_vip_task_detail_sub_task layout, whose root RelativeLayout is stored
 * twice, as rootView and as layoutTask. bind runs on freshly inflated trees, and
 * ActivityVipTaskDetailBinding also calls it on the view it finds under layoutParentTask. It
 * checks four child views by id and throws a NullPointerException naming the first one missing.
 * Each method yields to the static $surgeonFlag hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class ActivityVipTaskDetailSubTaskBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built by bind this is always the same object as rootView, because bind passes the root
   * for both parameters.
   */
  @NonNull
  public final RelativeLayout layoutTask;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDetailNotice;

  @NonNull
  public final TextView tvStartTask;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Takes rootView and layoutTask separately, though bind supplies one RelativeLayout for both;
   * only direct callers of this constructor could make them differ.
   */
  public ActivityVipTaskDetailSubTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTask, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDetailNotice, @NonNull TextView tvStartTask,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.layoutTask = layoutTask;
    this.progressBar = progressBar;
    this.tvDetailNotice = tvDetailNotice;
    this.tvStartTask = tvStartTask;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-402960042")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-402960042", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityVipTaskDetailSubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1463121797")) {
      return (ActivityVipTaskDetailSubTaskBinding) surgeon.surgeon$dispatch("1463121797",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipTaskDetailSubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-682022746")) {
      return (ActivityVipTaskDetailSubTaskBinding) surgeon.surgeon$dispatch("-682022746",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false returns the layout's own root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_vip_task_detail_sub_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipTaskDetailSubTaskBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1513728749")) {
      return (ActivityVipTaskDetailSubTaskBinding) surgeon.surgeon$dispatch("1513728749",
          new Object[]{rootView});
    }
    // The root cast below needs no id, so a root that is not a RelativeLayout fails with
    // ClassCastException before any id is searched, not with a missing-view error.
    int id;
    missingId: {
      // The root view itself serves as layoutTask
      RelativeLayout layoutTask = (RelativeLayout) rootView;

      // findChildViewById looks only below the root, which is why layoutTask is taken from the
      // root itself rather than searched by id.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDetailNotice;
      TextView tvDetailNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNotice == null) {
        break missingId;
      }

      id = R.id.tvStartTask;
      TextView tvStartTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTask == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the single RelativeLayout fills both the
      // rootView and layoutTask parameters.
      return new ActivityVipTaskDetailSubTaskBinding(layoutTask, layoutTask,
          progressBar, tvDetailNotice, tvStartTask, tvTaskName);
    }
    // Example: if tvStartTask is absent, id holds R.id.tvStartTask and the message ends with a
    // resource name ending in id/tvStartTask. When this bind runs from
    // ActivityVipTaskDetailBinding.bind, that caller does not catch the exception, so it
    // propagates out of its bind as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
