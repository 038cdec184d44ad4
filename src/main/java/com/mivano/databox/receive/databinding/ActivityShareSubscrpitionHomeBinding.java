/*
 * Binds the views of the activity_share_subscrpition_home layout to 28 typed, final fields plus
 * the LinearLayout root, so callers can reach them without looking them up. The inflate overloads
 * build the view tree and hand its root to bind. bind finds each child by ID in a fixed order and
 * throws at the first one that is absent; otherwise it passes all of them to the constructor in
 * one call. No included layout is wrapped here, so every field is a plain view reference. Each
 * public method first offers its call to the static $surgeonFlag hook through
 * InstrumentAPI.support and runs its own body only when that check is false.
 */
package com.mivano.databox.receive.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CustomNoticeView;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds no state beyond the view references; because every field is final, each inflated tree
 * needs its own binding.
 */
public final class ActivityShareSubscrpitionHomeBinding implements ViewBinding {
  /**
   * When support(this value, key) is true for a method's key, that method returns the result of
   * surgeon$dispatch instead of running its body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.app_bar, an ID not spelled like the field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarSmall;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreateTagAction;

  @NonNull
  public final ImageView ivCreateTagLevel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUserCard;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout layoutAppeal;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Declared as a FrameLayout here, so the view under R.id.layoutLeft must be one; changing its
   * type in the layout means changing this field and the local in bind too.
   */
  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Typed to classes from com.mivano.databox.uikit.widgets; the views under these IDs must be of
   * those classes, or bind fails on the cast.
   */
  @NonNull
  public final PlaceholderContentView placeholderContentView;

  @NonNull
  public final CustomNoticeView subscriptionNotice;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so a view of any class under R.id.tabLayoutAnchor is accepted.
   */
  @NonNull
  public final View tabLayoutAnchor;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvShareInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Found under R.id.view_pager, an ID not spelled like the field.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the 29 views in the same order as the fields and stores them unchecked. A call that
   * swaps two arguments of the same type, such as two TextViews, still compiles and quietly mixes
   * up the fields.
   */
  public ActivityShareSubscrpitionHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout headerContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarSmall, @NonNull ImageView ivBack,
      @NonNull ImageView ivCreateTagAction, @NonNull ImageView ivCreateTagLevel,
      @NonNull ImageView ivMore, @NonNull ImageView ivUserCard, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout layoutAppeal, @NonNull LinearLayout layoutHeader,
      @NonNull FrameLayout layoutLeft, @NonNull LinearLayout layoutRight,
      @NonNull RelativeLayout layoutTitle, @NonNull PlaceholderContentView placeholderContentView,
      @NonNull CustomNoticeView subscriptionNotice, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull View tabLayoutAnchor, @NonNull TextView tvAction,
      @NonNull TextView tvAppeal, @NonNull TextView tvShareInfo, @NonNull TextView tvStatus,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headerContainer = headerContainer;
    this.ivAvatar = ivAvatar;
    this.ivAvatarSmall = ivAvatarSmall;
    this.ivBack = ivBack;
    this.ivCreateTagAction = ivCreateTagAction;
    this.ivCreateTagLevel = ivCreateTagLevel;
    this.ivMore = ivMore;
    this.ivUserCard = ivUserCard;
    this.ivVipIcon = ivVipIcon;
    this.layoutAppeal = layoutAppeal;
    this.layoutHeader = layoutHeader;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.placeholderContentView = placeholderContentView;
    this.subscriptionNotice = subscriptionNotice;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutAnchor = tabLayoutAnchor;
    this.tvAction = tvAction;
    this.tvAppeal = tvAppeal;
    this.tvShareInfo = tvShareInfo;
    this.tvStatus = tvStatus;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Read into a local so the support check and the dispatch both see the same hook value.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1514241313")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1514241313", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareSubscrpitionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "294592697")) {
      return (ActivityShareSubscrpitionHomeBinding) surgeon.surgeon$dispatch("294592697",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSubscrpitionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1907049536")) {
      return (ActivityShareSubscrpitionHomeBinding) surgeon.surgeon$dispatch("1907049536",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is passed as false so that inflate returns the layout's root, not parent; bind
    // needs that root, and attaching is handled below.
    View root = inflater.inflate(R.layout.activity_share_subscrpition_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSubscrpitionHomeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1429269977")) {
      return (ActivityShareSubscrpitionHomeBinding) surgeon.surgeon$dispatch("1429269977",
          new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the missing view
    // for the throw. Lookups run in order and stop at the first gap: if app_bar is found but
    // collapsingToolbarLayout is not, the message names collapsingToolbarLayout and none of the 26
    // later views are looked up.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so assigning its result to a typed local casts the view. A
      // view of another type under this ID throws ClassCastException here instead of taking the
      // missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarSmall;
      ImageView ivAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSmall == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCreateTagAction;
      ImageView ivCreateTagAction = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTagAction == null) {
        break missingId;
      }

      id = R.id.ivCreateTagLevel;
      ImageView ivCreateTagLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTagLevel == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivUserCard;
      ImageView ivUserCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCard == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layoutAppeal;
      LinearLayout layoutAppeal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppeal == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      FrameLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.placeholderContentView;
      PlaceholderContentView placeholderContentView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContentView == null) {
        break missingId;
      }

      id = R.id.subscriptionNotice;
      CustomNoticeView subscriptionNotice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNotice == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutAnchor;
      // Any view class passes this lookup, because the local is a plain View.
      View tabLayoutAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAnchor == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAppeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tvShareInfo;
      TextView tvShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here after all 28 lookups have succeeded.
      return new ActivityShareSubscrpitionHomeBinding((LinearLayout) rootView, appBar,
          collapsingToolbarLayout, headerContainer, ivAvatar, ivAvatarSmall, ivBack,
          ivCreateTagAction, ivCreateTagLevel, ivMore, ivUserCard, ivVipIcon, layoutAppeal,
          layoutHeader, layoutLeft, layoutRight, layoutTitle, placeholderContentView,
          subscriptionNotice, swipeRefreshLayout, tabLayout, tabLayoutAnchor, tvAction, tvAppeal,
          tvShareInfo, tvStatus, tvUserDesc, tvUserName, viewPager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, the type thrown
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
