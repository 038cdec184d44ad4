/*
 * Binds the channel backup status bar layout, a FrameLayout root holding a more-action TextView, a
 * status icon, a LinearLayout info block and a status name TextView. Callers obtain an instance
 * through inflate, which inflates the layout and binds its root, or through bind on an existing
 * root; the constructor only stores the references it is given. bind looks the children up one by
 * one and throws NullPointerException naming the first id it cannot find. getRoot, inflate and
 * bind each return the result of surgeon$dispatch instead when the ISurgeon in $surgeonFlag is
 * accepted for their key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

/**
 * 状态条视图绑定（对应 {@code layout_channel_backup_status_bar}）
 */
public final class LayoutChannelBackupStatusBarBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnMoreAction;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout layoutStatusInfo;

  @NonNull
  public final TextView tvStatusName;

  public LayoutChannelBackupStatusBarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnMoreAction, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout layoutStatusInfo, @NonNull TextView tvStatusName) {
    this.rootView = rootView;
    this.btnMoreAction = btnMoreAction;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutStatusInfo = layoutStatusInfo;
    this.tvStatusName = tvStatusName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1764379583")) return (FrameLayout) surgeon.surgeon$dispatch("1764379583", new Object[]{this});
    return rootView;
  }

  @NonNull
  public static LayoutChannelBackupStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-365042683")) return (LayoutChannelBackupStatusBarBinding) surgeon.surgeon$dispatch("-365042683", new Object[]{inflater});
    // Delegates with no parent, so the returned root carries no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelBackupStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "262734526")) return (LayoutChannelBackupStatusBarBinding) surgeon.surgeon$dispatch("262734526", new Object[]{inflater, parent, attachToParent});
    // Inflating against parent with false supplies layout params but returns the layout root, not
    // parent; attaching, if asked, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_channel_backup_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelBackupStatusBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "984212677")) return (LayoutChannelBackupStatusBarBinding) surgeon.surgeon$dispatch("984212677", new Object[]{rootView});
    int id;
    // Lookups run in field order; the first null breaks out with id still holding that view's id,
    // so when several views are missing only the earliest in this order is reported, e.g.
    // btnMoreAction before ivStatusIcon.
    missingId: {
      id = R.id.btnMoreAction;
      TextView btnMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreAction == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutStatusInfo;
      LinearLayout layoutStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusInfo == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      TextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      return new LayoutChannelBackupStatusBarBinding((FrameLayout) rootView, btnMoreAction,
          ivStatusIcon, layoutStatusInfo, tvStatusName);
    }
    // Resolving the id through the root's resources yields the readable resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
