/*
 * Wraps the activity_album_backup layout: a LinearLayout root holding an app bar, a close control,
 * two image views, a content container and two titles. The one-argument inflate delegates to the
 * three-argument one, which inflates the resource and hands its root to bind. bind resolves all
 * seven children by id in a fixed order and builds the object only when every lookup succeeds.
 * Before any of this, each method lets the static dispatcher handle the call and return its own
 * result.
 */
package com.mivano.databox.photos.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAlbumBackupBinding implements ViewBinding {
  /**
   * Shared by all instances; its key check decides, method by method, whether the code below the
   * check runs at all.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backupSetting;

  @NonNull
  public final DtIconFontTextView close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView duplicatedImages;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final TextView title;

  /**
   * Code that calls this directly takes on the non-null guarantee that bind otherwise enforces.
   */
  public ActivityAlbumBackupBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView backupSetting, @NonNull DtIconFontTextView close,
      @NonNull FrameLayout container, @NonNull ImageView duplicatedImages,
      @NonNull TextView largeTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backupSetting = backupSetting;
    this.close = close;
    this.container = container;
    this.duplicatedImages = duplicatedImages;
    this.largeTitle = largeTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-293250223")) {
      // The dispatcher's result is cast to LinearLayout, so it must return that type or the cast
      // fails.
      return (LinearLayout) surgeon.surgeon$dispatch("-293250223", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBackupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "361458369")) {
      return (ActivityAlbumBackupBinding) surgeon.surgeon$dispatch("361458369",
          new Object[]{inflater});
    }
    // Same as passing a null parent and false, so the caller has to attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1129513158")) {
      return (ActivityAlbumBackupBinding) surgeon.surgeon$dispatch("-1129513158",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent while attach is false lets the inflater build layout params from parent
    // without attaching the view to it.
    View root = inflater.inflate(R.layout.activity_album_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBackupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1458616129")) {
      return (ActivityAlbumBackupBinding) surgeon.surgeon$dispatch("1458616129",
          new Object[]{rootView});
    }
    // On the first missing view, leaves the block with its id still in `id`.
    int id;
    // Lookups run in the order app_bar, backup_setting, close, container, duplicated_images,
    // large_title, title; if several are absent, only the first one is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backup_setting;
      ImageView backupSetting = ViewBindings.findChildViewById(rootView, id);
      if (backupSetting == null) {
        break missingId;
      }

      id = R.id.close;
      // The view with this id must be a DtIconFontTextView or a subclass; a view of another class
      // fails the cast rather than the null check.
      DtIconFontTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duplicated_images;
      ImageView duplicatedImages = ViewBindings.findChildViewById(rootView, id);
      if (duplicatedImages == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityAlbumBackupBinding((LinearLayout) rootView, appBar, backupSetting, close,
          container, duplicatedImages, largeTitle, title);
    }
    // Turns the integer id back into its resource name, so a layout lacking, say, large_title
    // fails right here with that name instead of later, when the field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
