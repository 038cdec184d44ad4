/*
 * Holds typed references to the views of the item_album_image layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up each required child by id, wraps the backup_failed child in its own
 * ItemBackupFailedBinding, and constructs the instance. A missing child ends in a
 * NullPointerException naming its resource. Every public method first checks the static hook in
 * $surgeonFlag; when InstrumentAPI.support accepts that method's key, the method returns the
 * result of surgeon$dispatch instead of running its body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.BackupStateView;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemAlbumImageBinding implements ViewBinding {
  /**
   * Static, so one value is shared by all instances. It is read afresh at the top of each public
   * method, so whatever it holds at call time decides whether that call is redirected.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the backup_failed child rather than a raw view, so that child's own views
   * are reached through it.
   */
  @NonNull
  public final ItemBackupFailedBinding backupFailed;

  @NonNull
  public final FrameLayout backupProgressContainer;

  @NonNull
  public final TextView backupProgressText;

  @NonNull
  public final CommonIndicator cbxAlbumItemMedia;

  @NonNull
  public final DtIconFontTextView iconAlbumVideo;

  @NonNull
  public final BackupStateView iconBackupState;

  @NonNull
  public final FrameLayout iconCloudBtn;

  @NonNull
  public final ImageView ivAlbumItemMedia;

  /**
   * The same object as rootView, not a separate child: bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final LinearLayout rlVideoBg;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View viewFrame;

  public ItemAlbumImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemBackupFailedBinding backupFailed,
      @NonNull FrameLayout backupProgressContainer, @NonNull TextView backupProgressText,
      @NonNull CommonIndicator cbxAlbumItemMedia, @NonNull DtIconFontTextView iconAlbumVideo,
      @NonNull BackupStateView iconBackupState, @NonNull FrameLayout iconCloudBtn,
      @NonNull ImageView ivAlbumItemMedia, @NonNull RelativeLayout rlContainer,
      @NonNull LinearLayout rlVideoBg, @NonNull TextView tvVideoDuration,
      @NonNull View viewFrame) {
    this.rootView = rootView;
    this.backupFailed = backupFailed;
    this.backupProgressContainer = backupProgressContainer;
    this.backupProgressText = backupProgressText;
    this.cbxAlbumItemMedia = cbxAlbumItemMedia;
    this.iconAlbumVideo = iconAlbumVideo;
    this.iconBackupState = iconBackupState;
    this.iconCloudBtn = iconCloudBtn;
    this.ivAlbumItemMedia = ivAlbumItemMedia;
    this.rlContainer = rlContainer;
    this.rlVideoBg = rlVideoBg;
    this.tvVideoDuration = tvVideoDuration;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    // When the hook accepts this key, its result replaces rootView; the cast throws
    // ClassCastException if that result is not a RelativeLayout.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-799383973")) {
      return (RelativeLayout) surgeon$ISurgeon.surgeon$dispatch("-799383973", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-1728043653")) {
      return (ItemAlbumImageBinding) surgeon$ISurgeon.surgeon$dispatch("-1728043653", new Object[]{inflater});
    }
    // Passes no parent and no attaching, so the returned root stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-1451435868")) {
      return (ItemAlbumImageBinding) surgeon$ISurgeon.surgeon$dispatch("-1451435868", new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot is false even when attachToParent is true. This makes inflate return the new
    // root rather than parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_album_image, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumImageBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "160783613")) {
      return (ItemAlbumImageBinding) surgeon$ISurgeon.surgeon$dispatch("160783613", new Object[]{rootView});
    }
    // The first missing view leaves the block; its id is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so when several
      // views are absent only the first is reported. For example, with backup_progress_text and
      // view_frame both gone, the message names backup_progress_text.
      id = R.id.backup_failed;
      View backupFailed = ViewBindings.findChildViewById(rootView, id);
      if (backupFailed == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates out of
      // this method, even if later views here are also missing.
      ItemBackupFailedBinding binding_backupFailed = ItemBackupFailedBinding.bind(backupFailed);

      id = R.id.backup_progress_container;
      FrameLayout backupProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupProgressContainer == null) {
        break missingId;
      }

      id = R.id.backup_progress_text;
      TextView backupProgressText = ViewBindings.findChildViewById(rootView, id);
      if (backupProgressText == null) {
        break missingId;
      }

      id = R.id.cbx_album_item_media;
      CommonIndicator cbxAlbumItemMedia = ViewBindings.findChildViewById(rootView, id);
      if (cbxAlbumItemMedia == null) {
        break missingId;
      }

      id = R.id.icon_album_video;
      DtIconFontTextView iconAlbumVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconAlbumVideo == null) {
        break missingId;
      }

      id = R.id.icon_backup_state;
      BackupStateView iconBackupState = ViewBindings.findChildViewById(rootView, id);
      if (iconBackupState == null) {
        break missingId;
      }

      id = R.id.icon_cloud_btn;
      FrameLayout iconCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (iconCloudBtn == null) {
        break missingId;
      }

      id = R.id.iv_album_item_media;
      ImageView ivAlbumItemMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumItemMedia == null) {
        break missingId;
      }

      // No lookup and no id are needed here, so this can never be the reported missing view. A
      // root that is not a RelativeLayout throws ClassCastException at this point, after all
      // earlier lookups have passed.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_video_bg;
      LinearLayout rlVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoBg == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.view_frame;
      View viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView fills both the root slot and the
      // rlContainer slot.
      return new ItemAlbumImageBinding((RelativeLayout) rootView, binding_backupFailed,
          backupProgressContainer, backupProgressText, cbxAlbumItemMedia, iconAlbumVideo,
          iconBackupState, iconCloudBtn, ivAlbumItemMedia, rlContainer, rlVideoBg, tvVideoDuration,
          viewFrame);
    }
    // id still holds the identifier from the lookup that broke out, so its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
