/*
 * Binds the channel backup status card, whose layout is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. inflate adds the layout's views to
 * parent and then calls bind on parent, which finds eight children by id, including a
 * ChannelBackupHintCardView, and builds the binding from them. A missing child stops bind with a
 * NullPointerException naming its id. As in the other methods, a surgeon$dispatch result replaces
 * the body whenever the ISurgeon held in $surgeonFlag is accepted for the method's key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.widget.ChannelBackupHintCardView;

/**
 * 渠道备份状态卡片视图绑定（与 {@code layout_channel_backup_status_card} 对应）
 */
public final class LayoutChannelBackupStatusCardBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Typed as plain View because it is whatever parent was passed to inflate, or whatever view was
   * passed to bind; no cast is applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ChannelBackupHintCardView channelBackupHintCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMainInfo;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final LinearLayout tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle2;

  public LayoutChannelBackupStatusCardBinding(@NonNull View rootView,
      @NonNull ChannelBackupHintCardView channelBackupHintCard, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutMainInfo, @NonNull TextView tvAction,
      @NonNull LinearLayout tvInfo, @NonNull TextView tvName, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitle2) {
    this.rootView = rootView;
    this.channelBackupHintCard = channelBackupHintCard;
    this.ivIcon = ivIcon;
    this.layoutMainInfo = layoutMainInfo;
    this.tvAction = tvAction;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1328145227")) return (View) surgeon.surgeon$dispatch("1328145227", new Object[]{this});
    return rootView;
  }

  @NonNull
  public static LayoutChannelBackupStatusCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-380330822")) return (LayoutChannelBackupStatusCardBinding) surgeon.surgeon$dispatch("-380330822", new Object[]{inflater, parent});
    // The explicit check turns a null parent into a NullPointerException with message "parent"
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the content to parent and its return value is not kept;
    // bind searches parent for the new children instead.
    inflater.inflate(R.layout.layout_channel_backup_status_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChannelBackupStatusCardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "840914617")) return (LayoutChannelBackupStatusCardBinding) surgeon.surgeon$dispatch("840914617", new Object[]{rootView});
    int id;
    // Eight lookups run in field order; id is updated before each so a break leaves it naming the
    // first absent view.
    missingId: {
      id = R.id.channelBackupHintCard;
      ChannelBackupHintCardView channelBackupHintCard = ViewBindings.findChildViewById(rootView, id);
      if (channelBackupHintCard == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutMainInfo;
      LinearLayout layoutMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainInfo == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      LinearLayout tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View whose subtree has all eight ids can be
      // bound.
      return new LayoutChannelBackupStatusCardBinding(rootView, channelBackupHintCard, ivIcon,
          layoutMainInfo, tvAction, tvInfo, tvName, tvSubtitle, tvSubtitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
