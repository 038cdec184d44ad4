/*
 * Binds the backup header layout by looking up its five child views once and keeping them in
 * public final fields with a LinearLayout root. inflate builds the layout and hands it to bind.
 * bind checks each child and builds the instance. Every method except the constructor first lets
 * the static surgeon hook take the call, then runs its own body.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MyBackupHeaderViewBinding implements ViewBinding {
  /**
   * Static hook checked by each method's key before that method's own body runs. Arguments reach
   * it as an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  public MyBackupHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSetting,
      @NonNull ImageView ivChannelIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvSubtitle2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.ivChannelIcon = ivChannelIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1515372649")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1515372649", new Object[]{this});
    }
    // Returns the root typed as LinearLayout, the type that bind casts it to.
    return rootView;
  }

  @NonNull
  public static MyBackupHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1579564741")) {
      return (MyBackupHeaderViewBinding) surgeon.surgeon$dispatch("1579564741",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attach, so the root gets no LayoutParams from its XML until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBackupHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-758483534")) {
      return (MyBackupHeaderViewBinding) surgeon.surgeon$dispatch("-758483534",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is used only to build LayoutParams. Attaching happens in the next step, so the
    // result is always the header's own root.
    View root = inflater.inflate(R.layout.my_backup_header_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBackupHeaderViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "555399161")) {
      return (MyBackupHeaderViewBinding) surgeon.surgeon$dispatch("555399161",
          new Object[]{rootView});
    }
    // Looks up each required direct child; the first missing id is reported.
    int id;
    // Lookups run in a fixed order and stop at the first miss. Example: if btnSetting and
    // ivChannelIcon exist but tv_subtitle does not, id is R.id.tv_subtitle when control leaves the
    // block.
    missingId: {
      id = R.id.btnSetting;
      TextView btnSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ivChannelIcon;
      ImageView ivChannelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      // The field names differ from these ids: tvSubtitle, tvSubtitle2 and tvTitle read the
      // underscored ids.
      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      TextView tvSubtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here,
      // after all five children were found.
      return new MyBackupHeaderViewBinding((LinearLayout) rootView, btnSetting, ivChannelIcon,
          tvSubtitle, tvSubtitle2, tvTitle);
    }
    // Turns the failing id into its resource name, such as one ending in id/tv_subtitle, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
