/*
 * Holds typed references to the views of the activity_backup_setting layout, found once when the
 * binding is built. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each of the 26 child views by id in a fixed order and builds the binding, or throws
 * NullPointerException naming the first id it cannot find. getRoot returns the FrameLayout root.
 * Every method first checks the static $surgeonFlag through InstrumentAPI.support; when that
 * accepts the method's key, the method returns whatever surgeon$dispatch produces instead of
 * running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/**
 * Instances are immutable once built: every view field is final and set only in the constructor,
 * so a binding stays tied to the one inflated view tree it was made from.
 */
public final class ActivityBackupSettingBinding implements ViewBinding {
  /**
   * Each method reads this static flag first; when InstrumentAPI.support accepts it with that
   * method's key, the method's normal body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * The view passed to bind, cast to FrameLayout there; getRoot hands this exact object back, so
   * it is the view to attach or set as content.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView allowBackground;

  @NonNull
  public final TextView allowBackgroundTv;

  @NonNull
  public final ImageView autoBackup;

  @NonNull
  public final TextView backgroundBackupTips;

  @NonNull
  public final ImageView backupAll;

  @NonNull
  public final FrameLayout backupAllContainer;

  @NonNull
  public final TextView backupAllTv;

  @NonNull
  public final ImageView backupNew;

  @NonNull
  public final RelativeLayout backupNewContainer;

  @NonNull
  public final TextView backupNewTime;

  @NonNull
  public final TextView backupNewTv;

  @NonNull
  public final ImageView checkChoose;

  @NonNull
  public final TextView chooseAlbum;

  @NonNull
  public final TextView chooseAlbumTv;

  @NonNull
  public final DtIconFontTextView close;

  @NonNull
  public final ImageView filterDownloadPhoto;

  @NonNull
  public final ImageView filterDownloadTip;

  @NonNull
  public final TextView filterDownloadTv;

  @NonNull
  public final ImageView filterDuplicatedPhoto;

  @NonNull
  public final ImageView lowPower;

  @NonNull
  public final TextView lowPowerTv;

  @NonNull
  public final TextView spareTimeBackupTv;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final FrameLayout tvBackupSafe;

  @NonNull
  public final ImageView useCellular;

  @NonNull
  public final TextView useCellularTv;

  public ActivityBackupSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView allowBackground, @NonNull TextView allowBackgroundTv,
      @NonNull ImageView autoBackup, @NonNull TextView backgroundBackupTips,
      @NonNull ImageView backupAll, @NonNull FrameLayout backupAllContainer,
      @NonNull TextView backupAllTv, @NonNull ImageView backupNew,
      @NonNull RelativeLayout backupNewContainer, @NonNull TextView backupNewTime,
      @NonNull TextView backupNewTv, @NonNull ImageView checkChoose, @NonNull TextView chooseAlbum,
      @NonNull TextView chooseAlbumTv, @NonNull DtIconFontTextView close,
      @NonNull ImageView filterDownloadPhoto, @NonNull ImageView filterDownloadTip,
      @NonNull TextView filterDownloadTv, @NonNull ImageView filterDuplicatedPhoto,
      @NonNull ImageView lowPower, @NonNull TextView lowPowerTv,
      @NonNull TextView spareTimeBackupTv, @NonNull FrameLayout titleBar,
      @NonNull FrameLayout tvBackupSafe, @NonNull ImageView useCellular,
      @NonNull TextView useCellularTv) {
    this.rootView = rootView;
    this.allowBackground = allowBackground;
    this.allowBackgroundTv = allowBackgroundTv;
    this.autoBackup = autoBackup;
    this.backgroundBackupTips = backgroundBackupTips;
    this.backupAll = backupAll;
    this.backupAllContainer = backupAllContainer;
    this.backupAllTv = backupAllTv;
    this.backupNew = backupNew;
    this.backupNewContainer = backupNewContainer;
    this.backupNewTime = backupNewTime;
    this.backupNewTv = backupNewTv;
    this.checkChoose = checkChoose;
    this.chooseAlbum = chooseAlbum;
    this.chooseAlbumTv = chooseAlbumTv;
    this.close = close;
    this.filterDownloadPhoto = filterDownloadPhoto;
    this.filterDownloadTip = filterDownloadTip;
    this.filterDownloadTv = filterDownloadTv;
    this.filterDuplicatedPhoto = filterDuplicatedPhoto;
    this.lowPower = lowPower;
    this.lowPowerTv = lowPowerTv;
    this.spareTimeBackupTv = spareTimeBackupTv;
    this.titleBar = titleBar;
    this.tvBackupSafe = tvBackupSafe;
    this.useCellular = useCellular;
    this.useCellularTv = useCellularTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The static flag is copied into a local once, so the support check and the dispatch both use
    // the same reference even if the field changes in between.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2021704708")) {
      // surgeon$dispatch returns Object, and the cast to FrameLayout throws ClassCastException if
      // the dispatched result is some other type.
      return (FrameLayout)surgeon.surgeon$dispatch("-2021704708", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is never attached
   * to anything and the caller has to add it to a window or parent itself.
   */
  @NonNull
  public static ActivityBackupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-941831839")) {
      return (ActivityBackupSettingBinding)surgeon.surgeon$dispatch("-941831839", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly; passing null with true throws NullPointerException after inflation.
   */
  @NonNull
  public static ActivityBackupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-311469324")) {
      return (ActivityBackupSettingBinding)surgeon.surgeon$dispatch("-311469324", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs. Layout params still come from parent when it is
    // non-null.
    View root = inflater.inflate(R.layout.activity_backup_setting, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so the same root object is both added to parent
      // and bound below.
      parent.addView(root);
    }
    // The result holds the same root that was just inflated, and any missing child id surfaces
    // here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It fails fast: the first null lookup
   * stops the search, so later views are never looked up and no partial binding is returned.
   */
  @NonNull
  public static ActivityBackupSettingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "278244091")) {
      return (ActivityBackupSettingBinding)surgeon.surgeon$dispatch("278244091", new Object[]{rootView});
    }
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block and falls through to the error path below with id
    // still holding the failed lookup. The only way out of a complete block is the return at its
    // end.
    missingId: {
      id = R.id.allow_background;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException here, not the
      // NullPointerException below.
      ImageView allowBackground = ViewBindings.findChildViewById(rootView, id);
      if (allowBackground == null) {
        break missingId;
      }

      id = R.id.allow_background_tv;
      TextView allowBackgroundTv = ViewBindings.findChildViewById(rootView, id);
      if (allowBackgroundTv == null) {
        break missingId;
      }

      id = R.id.auto_backup;
      ImageView autoBackup = ViewBindings.findChildViewById(rootView, id);
      if (autoBackup == null) {
        break missingId;
      }

      id = R.id.background_backup_tips;
      TextView backgroundBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBackupTips == null) {
        break missingId;
      }

      id = R.id.backup_all;
      ImageView backupAll = ViewBindings.findChildViewById(rootView, id);
      if (backupAll == null) {
        break missingId;
      }

      id = R.id.backup_all_container;
      FrameLayout backupAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupAllContainer == null) {
        break missingId;
      }

      id = R.id.backup_all_tv;
      TextView backupAllTv = ViewBindings.findChildViewById(rootView, id);
      if (backupAllTv == null) {
        break missingId;
      }

      id = R.id.backup_new;
      ImageView backupNew = ViewBindings.findChildViewById(rootView, id);
      if (backupNew == null) {
        break missingId;
      }

      id = R.id.backup_new_container;
      RelativeLayout backupNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupNewContainer == null) {
        break missingId;
      }

      id = R.id.backup_new_time;
      TextView backupNewTime = ViewBindings.findChildViewById(rootView, id);
      if (backupNewTime == null) {
        break missingId;
      }

      id = R.id.backup_new_tv;
      TextView backupNewTv = ViewBindings.findChildViewById(rootView, id);
      if (backupNewTv == null) {
        break missingId;
      }

      id = R.id.check_choose;
      ImageView checkChoose = ViewBindings.findChildViewById(rootView, id);
      if (checkChoose == null) {
        break missingId;
      }

      id = R.id.choose_album;
      TextView chooseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (chooseAlbum == null) {
        break missingId;
      }

      id = R.id.choose_album_tv;
      TextView chooseAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseAlbumTv == null) {
        break missingId;
      }

      id = R.id.close;
      // This lookup uses the DtIconFontTextView type from the dingtalkui library, so the view
      // under R.id.close must be that class or a subclass for the assignment's cast to pass.
      DtIconFontTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.filter_download_photo;
      ImageView filterDownloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (filterDownloadPhoto == null) {
        break missingId;
      }

      id = R.id.filter_download_tip;
      ImageView filterDownloadTip = ViewBindings.findChildViewById(rootView, id);
      if (filterDownloadTip == null) {
        break missingId;
      }

      id = R.id.filter_download_tv;
      TextView filterDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (filterDownloadTv == null) {
        break missingId;
      }

      id = R.id.filter_duplicated_photo;
      ImageView filterDuplicatedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (filterDuplicatedPhoto == null) {
        break missingId;
      }

      id = R.id.low_power;
      ImageView lowPower = ViewBindings.findChildViewById(rootView, id);
      if (lowPower == null) {
        break missingId;
      }

      id = R.id.low_power_tv;
      TextView lowPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerTv == null) {
        break missingId;
      }

      id = R.id.spare_time_backup_tv;
      TextView spareTimeBackupTv = ViewBindings.findChildViewById(rootView, id);
      if (spareTimeBackupTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBackupSafe;
      FrameLayout tvBackupSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSafe == null) {
        break missingId;
      }

      id = R.id.use_cellular;
      ImageView useCellular = ViewBindings.findChildViewById(rootView, id);
      if (useCellular == null) {
        break missingId;
      }

      id = R.id.use_cellular_tv;
      TextView useCellularTv = ViewBindings.findChildViewById(rootView, id);
      if (useCellularTv == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means bind throws ClassCastException if the given root is
      // any other layout, even when all 26 children were found.
      return new ActivityBackupSettingBinding((FrameLayout) rootView, allowBackground,
          allowBackgroundTv, autoBackup, backgroundBackupTips, backupAll, backupAllContainer,
          backupAllTv, backupNew, backupNewContainer, backupNewTime, backupNewTv, checkChoose,
          chooseAlbum, chooseAlbumTv, close, filterDownloadPhoto, filterDownloadTip,
          filterDownloadTv, filterDuplicatedPhoto, lowPower, lowPowerTv, spareTimeBackupTv,
          titleBar, tvBackupSafe, useCellular, useCellularTv);
    }
    // getResourceName returns the full "package:type/entry" form. For example, if
    // allow_background_tv is the first missing view, id holds R.id.allow_background_tv and the
    // message ends in ":id/allow_background_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // overloads that end by calling it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
