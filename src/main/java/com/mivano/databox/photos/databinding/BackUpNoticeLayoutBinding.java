/*
 * Gives typed access to the views of the back-up notice layout: a RelativeLayout root and eight
 * TextViews. The three-argument inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all of them are present. Every method except the constructor first asks the shared static
 * ISurgeon field whether its key is supported. If it is, the method returns that field's dispatch
 * result instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class BackUpNoticeLayoutBinding implements ViewBinding {

  /**
   * Read once into a local at the top of each method so the support check and the dispatch use the
   * same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView clearBackupFailed;

  @NonNull
  public final TextView labelTotalSpeed;

  @NonNull
  public final TextView retry;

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

  /**
   * Stores the references unchecked; only bind verifies that each view exists.
   */
  public BackUpNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearBackupFailed, @NonNull TextView labelTotalSpeed,
      @NonNull TextView retry, @NonNull TextView tvCancel, @NonNull TextView tvCount,
      @NonNull TextView tvMessage, @NonNull TextView tvPause, @NonNull TextView tvResume) {
    this.rootView = rootView;
    this.clearBackupFailed = clearBackupFailed;
    this.labelTotalSpeed = labelTotalSpeed;
    this.retry = retry;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvMessage = tvMessage;
    this.tvPause = tvPause;
    this.tvResume = tvResume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "621153782")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("621153782", new Object[]{this});
    }
    return this.rootView;
  }

  @NonNull
  public static BackUpNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "904266949")) {
      return (BackUpNoticeLayoutBinding) surgeon.surgeon$dispatch("904266949", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackUpNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1605442436")) {
      return (BackUpNoticeLayoutBinding) surgeon.surgeon$dispatch("1605442436",
          new Object[]{inflater, parent, attachToParent});
    }
    // With attachToRoot false, inflate returns the layout's own root instead of parent, while a
    // non-null parent still supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.back_up_notice_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackUpNoticeLayoutBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "129087389")) {
      return (BackUpNoticeLayoutBinding) surgeon.surgeon$dispatch("129087389", new Object[]{rootView});
    }
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.clear_backup_failed;
      // A null result ends the block at the first absent view; for example, if tv_count is
      // missing, the four lookups before it succeed and id still holds R.id.tv_count.
      TextView clearBackupFailed = ViewBindings.findChildViewById(rootView, id);
      if (clearBackupFailed == null) {
        break missingId;
      }

      id = R.id.label_total_speed;
      TextView labelTotalSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalSpeed == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new BackUpNoticeLayoutBinding((RelativeLayout) rootView, clearBackupFailed,
          labelTotalSpeed, retry, tvCancel, tvCount, tvMessage, tvPause, tvResume);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
