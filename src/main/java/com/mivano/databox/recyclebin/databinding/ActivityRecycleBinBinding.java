/*
 * Binds the views of the activity_recycle_bin layout to typed final fields, so callers can reach
 * them without repeated lookups. The one-argument inflate calls the three-argument inflate, which
 * inflates the layout and hands the root to bind. bind finds each required child by id and passes
 * them all to the constructor, or throws an exception naming the first id it cannot find. Every
 * method first checks the static $surgeonFlag. When InstrumentAPI.support accepts it for that
 * method's key string, the call goes to surgeon$dispatch and the method body is skipped. After
 * construction an instance only holds references.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mivano.databox.recyclebin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityRecycleBinBinding implements ViewBinding {
  /**
   * Every method reads this before its own logic, each with a key string of its own. A dispatched
   * call receives the method's arguments in an Object array, or this in the case of getRoot.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout root that getRoot returns. bind gets it by casting the view it was given, so it is
   * the caller's own view and not a child found by lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRecovery;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final NestedScrollView llBar;

  @NonNull
  public final LinearLayout llCloseBottomBanner;

  @NonNull
  public final LinearLayout notVipBannerContent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout topBanner;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBottomBannerAction;

  @NonNull
  public final TextView tvBottomBannerContent;

  @NonNull
  public final TextView tvBottomBannerTitle;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvExtendDueDate;

  @NonNull
  public final TextView tvNameSvip;

  @NonNull
  public final TextView tvNotVipTopBanner;

  @NonNull
  public final TextView tvOpenSvip;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvSvipTopBanner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout vipBannerContent;

  /**
   * Stores each view as given and checks nothing itself. bind is the path that ensures every
   * argument is non-null, so code that calls this constructor directly must ensure it instead.
   */
  public ActivityRecycleBinBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bottomBanner, @NonNull DtIconFontTextView iconBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRecovery,
      @NonNull RelativeLayout layoutSelect, @NonNull TabLayout layoutTab,
      @NonNull RelativeLayout layoutToolbar, @NonNull NestedScrollView llBar,
      @NonNull LinearLayout llCloseBottomBanner, @NonNull LinearLayout notVipBannerContent,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout topBanner, @NonNull TextView tvAll,
      @NonNull TextView tvBottomBannerAction, @NonNull TextView tvBottomBannerContent,
      @NonNull TextView tvBottomBannerTitle, @NonNull TextView tvComplete,
      @NonNull TextView tvExtendDueDate, @NonNull TextView tvNameSvip,
      @NonNull TextView tvNotVipTopBanner, @NonNull TextView tvOpenSvip,
      @NonNull TextView tvSelectTitle, @NonNull TextView tvSvipTopBanner, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout vipBannerContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBanner = bottomBanner;
    this.iconBack = iconBack;
    this.ivDelete = ivDelete;
    this.ivRecovery = ivRecovery;
    this.layoutSelect = layoutSelect;
    this.layoutTab = layoutTab;
    this.layoutToolbar = layoutToolbar;
    this.llBar = llBar;
    this.llCloseBottomBanner = llCloseBottomBanner;
    this.notVipBannerContent = notVipBannerContent;
    this.relativeLayout = relativeLayout;
    this.topBanner = topBanner;
    this.tvAll = tvAll;
    this.tvBottomBannerAction = tvBottomBannerAction;
    this.tvBottomBannerContent = tvBottomBannerContent;
    this.tvBottomBannerTitle = tvBottomBannerTitle;
    this.tvComplete = tvComplete;
    this.tvExtendDueDate = tvExtendDueDate;
    this.tvNameSvip = tvNameSvip;
    this.tvNotVipTopBanner = tvNotVipTopBanner;
    this.tvOpenSvip = tvOpenSvip;
    this.tvSelectTitle = tvSelectTitle;
    this.tvSvipTopBanner = tvSvipTopBanner;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.vipBannerContent = vipBannerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the surgeon accepts this key, the dispatched result is cast to RelativeLayout, so it
    // must be one or the cast throws ClassCastException.
    if (InstrumentAPI.support(surgeon, "-80653142")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-80653142", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    // Same redirection as in getRoot; the inflater is the only element of the dispatched array.
    if (InstrumentAPI.support(surgeon, "-2142794403")) {
      return (ActivityRecycleBinBinding) surgeon.surgeon$dispatch("-2142794403", new Object[]{inflater});
    }
    
    // A null parent with attachToParent false inflates the layout detached, so the root's own
    // layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "941143684")) {
      return (ActivityRecycleBinBinding) surgeon.surgeon$dispatch("941143684", new Object[]{inflater, parent, attachToParent});
    }
    
    // Inflating with attach false and adding the view separately still gives the root layout
    // parameters generated from parent. It also means bind always gets the inflated root, because
    // inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "262227229")) {
      return (ActivityRecycleBinBinding) surgeon.surgeon$dispatch("262227229", new Object[]{rootView});
    }
    
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if app_bar and bottomBanner are found but iconBack is not, the block exits with
    // id equal to R.id.iconBack, and none of the later lookups run.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks below the root rather than at the root itself and returns null
      // when no descendant has the id, so each id here must belong to a child of the layout root.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups run in field declaration order. That order decides which id is reported when
      // several views are missing.
      id = R.id.bottomBanner;
      LinearLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRecovery;
      ImageView ivRecovery = ViewBindings.findChildViewById(rootView, id);
      if (ivRecovery == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      NestedScrollView llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.ll_close_bottom_banner;
      LinearLayout llCloseBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (llCloseBottomBanner == null) {
        break missingId;
      }

      id = R.id.not_vip_banner_content;
      LinearLayout notVipBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (notVipBannerContent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.topBanner;
      LinearLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_bottom_banner_action;
      TextView tvBottomBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBannerAction == null) {
        break missingId;
      }

      id = R.id.tv_bottom_banner_content;
      TextView tvBottomBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_banner_title;
      TextView tvBottomBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_extend_due_date;
      TextView tvExtendDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendDueDate == null) {
        break missingId;
      }

      id = R.id.tv_name_svip;
      TextView tvNameSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSvip == null) {
        break missingId;
      }

      id = R.id.tv_not_vip_top_banner;
      TextView tvNotVipTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVipTopBanner == null) {
        break missingId;
      }

      id = R.id.tv_open_svip;
      TextView tvOpenSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSvip == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_svip_top_banner;
      TextView tvSvipTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTopBanner == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_banner_content;
      LinearLayout vipBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (vipBannerContent == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout, and any other root type throws
      // ClassCastException here even after every lookup has succeeded. The arguments must follow
      // the constructor's parameter order, because many parameters share a type and a swap would
      // still compile.
      return new ActivityRecycleBinBinding((RelativeLayout) rootView, appBar, bottomBanner,
          iconBack, ivDelete, ivRecovery, layoutSelect, layoutTab, layoutToolbar, llBar,
          llCloseBottomBanner, notVipBannerContent, relativeLayout, topBanner, tvAll,
          tvBottomBannerAction, tvBottomBannerContent, tvBottomBannerTitle, tvComplete,
          tvExtendDueDate, tvNameSvip, tvNotVipTopBanner, tvOpenSvip, tvSelectTitle,
          tvSvipTopBanner, tvTitle, viewPager, vipBannerContent);
    }
    // This line is reached only through a break, so id holds the first missing view.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown although nothing was dereferenced, so a missing view shows up at bind time as an
    // exception that names it, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
