/*
 * Holds typed references to the transfer-list screen's views: the app bar, tab strip, pager, title
 * row, VIP images, backup status bar, and four included sections wrapped in their own binding
 * types. inflate creates the layout detached, optionally adds it to a parent, and always finishes
 * in bind. bind looks up each id under the root in a fixed order and builds the object only when
 * all sixteen are found. The first missing one aborts with a NullPointerException that names it.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.widgets.TransferBackupStatusBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTransferListBinding implements ViewBinding {
    /**
     * When InstrumentAPI supports a method's key for this field, that call goes to
     * surgeon$dispatch with its arguments and the method body below is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

  /**
   * The layout root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TransferBackupStatusBar backupBar;

  /**
   * The coupon, header, limit-download and speed fields hold bindings of included layouts, not
   * views. Their child views are reached through those binding objects.
   */
  @NonNull
  public final LayoutCouponBannerBinding couponBanner;

  @NonNull
  public final ItemTransferHeaderUploadBinding header;

  @NonNull
  public final CapacityExceededBannerBinding limitDownload;

  @NonNull
  public final NestedScrollView llBar;

  @NonNull
  public final LayoutSpeedBannerBinding speedBanner;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final TabLayout tabSelectView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final DtIconFontTextView transferListClose;

  @NonNull
  public final ImageView vipBackground;

  @NonNull
  public final ImageView vipBackgroundMask;

  @NonNull
  public final ImageView vipDownloadLogo;

  @NonNull
  public final ViewPager2 vpProgressList;

  /**
   * Stores each reference as given; bind supplies them only after checking that none is null.
   */
  public ActivityTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TransferBackupStatusBar backupBar,
      @NonNull LayoutCouponBannerBinding couponBanner,
      @NonNull ItemTransferHeaderUploadBinding header,
      @NonNull CapacityExceededBannerBinding limitDownload, @NonNull NestedScrollView llBar,
      @NonNull LayoutSpeedBannerBinding speedBanner, @NonNull FrameLayout statusBarPlaceholder,
      @NonNull TabLayout tabSelectView, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer, @NonNull DtIconFontTextView transferListClose,
      @NonNull ImageView vipBackground, @NonNull ImageView vipBackgroundMask,
      @NonNull ImageView vipDownloadLogo, @NonNull ViewPager2 vpProgressList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backupBar = backupBar;
    this.couponBanner = couponBanner;
    this.header = header;
    this.limitDownload = limitDownload;
    this.llBar = llBar;
    this.speedBanner = speedBanner;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tabSelectView = tabSelectView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.transferListClose = transferListClose;
    this.vipBackground = vipBackground;
    this.vipBackgroundMask = vipBackgroundMask;
    this.vipDownloadLogo = vipDownloadLogo;
    this.vpProgressList = vpProgressList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "-905165573")) {
          return (RelativeLayout) iSurgeon.surgeon$dispatch("-905165573", new Object[]{this});
      }
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityTransferListBinding inflate(@NonNull LayoutInflater inflater) {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "-300859845")) {
          return (ActivityTransferListBinding) iSurgeon.surgeon$dispatch("-300859845", new Object[]{inflater});
      }
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then adding the root by hand means bind always receives
   * the layout root, not the parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "1361325348")) {
          return (ActivityTransferListBinding) iSurgeon.surgeon$dispatch("1361325348", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
      }
    View root = inflater.inflate(R.layout.activity_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a labeled block: each lookup sets id before searching, so a failed lookup breaks out with
   * id naming the missing view. Lookups run in field order and stop at the first failure, so when
   * several views are absent only the earliest is reported.
   */
  @NonNull
  public static ActivityTransferListBinding bind(@NonNull View rootView) {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "-1440617475")) {
          return (ActivityTransferListBinding) iSurgeon.surgeon$dispatch("-1440617475", new Object[]{rootView});
      }
    int id;
    missingId: {
      // The app bar is checked first; reordering these checks changes which id is named when more
      // than one view is missing.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backup_bar;
      TransferBackupStatusBar backupBar = ViewBindings.findChildViewById(rootView, id);
      if (backupBar == null) {
        break missingId;
      }

      id = R.id.coupon_banner;
      // Included layouts are found as plain Views and then wrapped by their own binding's bind,
      // which treats the found view as that layout's root.
      View couponBanner = ViewBindings.findChildViewById(rootView, id);
      if (couponBanner == null) {
        break missingId;
      }
      LayoutCouponBannerBinding binding_couponBanner = LayoutCouponBannerBinding.bind(couponBanner);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ItemTransferHeaderUploadBinding binding_header = ItemTransferHeaderUploadBinding.bind(header);

      id = R.id.limit_download;
      View limitDownload = ViewBindings.findChildViewById(rootView, id);
      if (limitDownload == null) {
        break missingId;
      }
      CapacityExceededBannerBinding binding_limitDownload = CapacityExceededBannerBinding.bind(limitDownload);

      id = R.id.ll_bar;
      NestedScrollView llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.speed_banner;
      View speedBanner = ViewBindings.findChildViewById(rootView, id);
      if (speedBanner == null) {
        break missingId;
      }
      LayoutSpeedBannerBinding binding_speedBanner = LayoutSpeedBannerBinding.bind(speedBanner);

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tab_select_view;
      TabLayout tabSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.transfer_list_close;
      DtIconFontTextView transferListClose = ViewBindings.findChildViewById(rootView, id);
      if (transferListClose == null) {
        break missingId;
      }

      id = R.id.vip_background;
      ImageView vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = R.id.vip_background_mask;
      ImageView vipBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (vipBackgroundMask == null) {
        break missingId;
      }

      id = R.id.vip_download_logo;
      ImageView vipDownloadLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipDownloadLogo == null) {
        break missingId;
      }

      id = R.id.vp_progress_list;
      ViewPager2 vpProgressList = ViewBindings.findChildViewById(rootView, id);
      if (vpProgressList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. rootView must be a RelativeLayout or the cast
      // throws.
      return new ActivityTransferListBinding((RelativeLayout) rootView, appBar, backupBar,
          binding_couponBanner, binding_header, binding_limitDownload, llBar, binding_speedBanner,
          statusBarPlaceholder, tabSelectView, title, titleContainer, transferListClose,
          vipBackground, vipBackgroundMask, vipDownloadLogo, vpProgressList);
    }
    // Reached only through break missingId, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
