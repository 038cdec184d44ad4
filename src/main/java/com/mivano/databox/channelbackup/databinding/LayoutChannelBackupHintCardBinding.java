/*
 * Binds the backup hint card layout: a FrameLayout root carrying a close ImageView and three
 * TextViews. inflate builds the tree and hands its root to bind, which looks the four children up
 * in a fixed order, stops at the first that is absent and throws naming it, and otherwise builds
 * the binding. The root serves twice, as rootView and as bgContainer. getRoot and each static
 * method can be taken over by the ISurgeon in $surgeonFlag when InstrumentAPI.support accepts that
 * method's key, in which case surgeon$dispatch receives the arguments in an Object array and its
 * result is returned.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

/**
 * 渠道备份提示卡片视图绑定（与 {@code layout_channel_backup_hint_card} 对应）
 */
public final class LayoutChannelBackupHintCardBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same view object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvBackupAction;

  @NonNull
  public final TextView tvBackupHint;

  @NonNull
  public final TextView tvBackupHintSecond;

  public LayoutChannelBackupHintCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bgContainer, @NonNull ImageView closeButton,
      @NonNull TextView tvBackupAction, @NonNull TextView tvBackupHint,
      @NonNull TextView tvBackupHintSecond) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.closeButton = closeButton;
    this.tvBackupAction = tvBackupAction;
    this.tvBackupHint = tvBackupHint;
    this.tvBackupHintSecond = tvBackupHintSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "732039493")) return (FrameLayout) surgeon.surgeon$dispatch("732039493", new Object[]{this});
    return rootView;
  }

  @NonNull
  public static LayoutChannelBackupHintCardBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "683087525")) return (LayoutChannelBackupHintCardBinding) surgeon.surgeon$dispatch("683087525", new Object[]{inflater});
    // Returns a card not attached to any parent and inflated without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelBackupHintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "725410432")) return (LayoutChannelBackupHintCardBinding) surgeon.surgeon$dispatch("725410432", new Object[]{inflater, parent, attachToParent});
    View root = inflater.inflate(R.layout.layout_channel_backup_hint_card, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelBackupHintCardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2133049113")) return (LayoutChannelBackupHintCardBinding) surgeon.surgeon$dispatch("2133049113", new Object[]{rootView});
    // The root itself is taken as the background container rather than searched for among its
    // children; the cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout fl = (FrameLayout) rootView;
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the first missing view in
      // the order closeButton, tvBackupAction, tvBackupHint, tvBackupHintSecond.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvBackupAction;
      TextView tvBackupAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupAction == null) {
        break missingId;
      }

      id = R.id.tvBackupHint;
      TextView tvBackupHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupHint == null) {
        break missingId;
      }

      id = R.id.tvBackupHintSecond;
      TextView tvBackupHintSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupHintSecond == null) {
        break missingId;
      }

      return new LayoutChannelBackupHintCardBinding((FrameLayout) rootView, fl, closeButton,
          tvBackupAction, tvBackupHint, tvBackupHintSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
