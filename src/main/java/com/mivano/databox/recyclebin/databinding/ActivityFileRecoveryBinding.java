/*
 * Keeps typed references to the views of the file-recovery screen layout so callers can reach them
 * without repeated id lookups. inflate builds the tree from R.layout.activity_file_recovery and
 * passes its root to bind. bind finds twenty-one child views by id and hands them, with the root
 * cast to RelativeLayout, to the constructor. getRoot, both inflate overloads and bind each first
 * read the static $surgeonFlag and, when InstrumentAPI.support accepts that method's key, return
 * what surgeon$dispatch yields instead of running their own body.
 */
package com.mivano.databox.recyclebin.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once in the constructor, so an instance never switches to another view tree.
 */
@SuppressWarnings("all")
public final class ActivityFileRecoveryBinding implements ViewBinding {
  /**
   * Each method copies this static into a local before using it, so the support check and the
   * dispatch work on the same reference even if the field changes between them.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element has to be a
   * RelativeLayout for a binding to be built.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final LinearLayout btnRecovery;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final FrameLayout lTitle;

  @NonNull
  public final RelativeLayout lTitleNormal;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final NestedScrollView llBar;

  @NonNull
  public final LinearLayout notVipBannerContent;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final LinearLayout topBanner;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNameSvip;

  @NonNull
  public final TextView tvNotVipTopBanner;

  @NonNull
  public final TextView tvOpenSvip;

  @NonNull
  public final TextView tvRecovery;

  @NonNull
  public final TextView tvSvipTopBanner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout vipBannerContent;

  /**
   * Only stores references and checks nothing itself, so a caller other than bind must pass views
   * that really belong to the same tree.
   */
  public ActivityFileRecoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull LinearLayout btnClear,
      @NonNull LinearLayout btnRecovery, @NonNull TextView btnSelectAll,
      @NonNull FrameLayout lTitle, @NonNull RelativeLayout lTitleNormal,
      @NonNull TabLayout layoutTab, @NonNull NestedScrollView llBar,
      @NonNull LinearLayout notVipBannerContent, @NonNull RelativeLayout rlBottomBtn,
      @NonNull LinearLayout topBanner, @NonNull TextView tvClear, @NonNull TextView tvNameSvip,
      @NonNull TextView tvNotVipTopBanner, @NonNull TextView tvOpenSvip, @NonNull TextView tvRecovery,
      @NonNull TextView tvSvipTopBanner, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout vipBannerContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnRecovery = btnRecovery;
    this.btnSelectAll = btnSelectAll;
    this.lTitle = lTitle;
    this.lTitleNormal = lTitleNormal;
    this.layoutTab = layoutTab;
    this.llBar = llBar;
    this.notVipBannerContent = notVipBannerContent;
    this.rlBottomBtn = rlBottomBtn;
    this.topBanner = topBanner;
    this.tvClear = tvClear;
    this.tvNameSvip = tvNameSvip;
    this.tvNotVipTopBanner = tvNotVipTopBanner;
    this.tvOpenSvip = tvOpenSvip;
    this.tvRecovery = tvRecovery;
    this.tvSvipTopBanner = tvSvipTopBanner;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.vipBannerContent = vipBannerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // When the dispatch takes over, it receives this binding as its only argument and its result
    // is cast to RelativeLayout.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1592391629")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1592391629", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityFileRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1268653783")) {
      return (ActivityFileRecoveryBinding) surgeon.surgeon$dispatch("1268653783",
          new Object[]{inflater});
    }
    // Passing a null parent with false leaves the new root detached and without layout params from
    // any parent, for the caller to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    // The dispatch receives the three arguments in declaration order, with attachToParent boxed to
    // Boolean.
    if (InstrumentAPI.support(surgeon, "-1526619676")) {
      return (ActivityFileRecoveryBinding) surgeon.surgeon$dispatch("-1526619676",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, even when attaching, so that bind gets the layout's own
    // root; inflate with true would return the parent instead. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_file_recovery, parent, false);
    // With attachToParent true and a null parent, this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileRecoveryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1531834243")) {
      return (ActivityFileRecoveryBinding) surgeon.surgeon$dispatch("-1531834243",
          new Object[]{rootView});
    }
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first absent view. For example, if btnBack is missing, id still holds
    // R.id.btnBack when the break leaves the block, and that resource is named in the exception.
    // The block returns only when all lookups succeed, so reaching the code after it always means
    // a view was not found.
    missingId: {
      id = R.id.app_bar;
      // The result is cast to the declared type through generic inference, so a view with this id
      // but another class throws ClassCastException instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnRecovery;
      LinearLayout btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.lTitle;
      FrameLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.lTitleNormal;
      RelativeLayout lTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (lTitleNormal == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      NestedScrollView llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.not_vip_banner_content;
      LinearLayout notVipBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (notVipBannerContent == null) {
        break missingId;
      }

      id = R.id.rlBottomBtn;
      RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtn == null) {
        break missingId;
      }

      id = R.id.topBanner;
      LinearLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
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

      id = R.id.tvRecovery;
      TextView tvRecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvRecovery == null) {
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

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view exception.
      return new ActivityFileRecoveryBinding((RelativeLayout) rootView, appBar, btnBack, btnClear,
          btnRecovery, btnSelectAll, lTitle, lTitleNormal, layoutTab, llBar, notVipBannerContent,
          rlBottomBtn, topBanner, tvClear, tvNameSvip, tvNotVipTopBanner, tvOpenSvip, tvRecovery,
          tvSvipTopBanner, tvTitle, viewPager, vipBannerContent);
    }
    // Reached only through a break; getResourceName turns the id recorded last into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
