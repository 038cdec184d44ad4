/*
 * Binds the mine_tab_fragment layout, the largest in this package. It exposes a header with
 * avatar, name, id and info text, an action bar with icons, card and tool sections, refresh and
 * scroll containers, a loading animation, an empty layout and a view stub, all under a
 * ConstraintLayout root. inflate builds the layout and hands its root to bind, and bind also works
 * on a root obtained elsewhere. bind resolves 25 children by id and takes the root itself for the
 * remaining field, throwing at the first missing view. Every public method may be answered by
 * surgeon$dispatch instead, when InstrumentAPI reports support for the static $surgeonFlag and
 * that method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;
import com.mivano.databox.uikit.widgets.DotImageView;
import com.mivano.databox.uikit.widgets.circleindicator.CircleIndicatorToSnap;

public final class MineTabFragmentBinding implements ViewBinding {
  /**
   * Shared by all instances; each method copies it to a local once so the check and the dispatch
   * agree.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Also stored in layoutMineRoot; both fields refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final CircleIndicatorToSnap indicator;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as DotImageView rather than ImageView, so a view with this id of any other class fails
   * the generic lookup's cast in bind.
   */
  @NonNull
  public final DotImageView ivNotification;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutCommonTools;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHead;

  /**
   * No lookup fills this field: bind casts the root view into it.
   */
  @NonNull
  public final ConstraintLayout layoutMineRoot;

  @NonNull
  public final LinearLayout layoutMoreTools;

  @NonNull
  public final LinearLayout layoutUserName;

  /**
   * Typed only as View, so callers get no widget-specific methods here without their own cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View overView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LottieAnimationView viewLoading;

  /**
   * References the stub itself. After the stub is inflated it leaves the hierarchy, so this field
   * does not point at the inflated content; use the view that the stub's inflate returns.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * The argument order must match the field order. Many parameters share a type, such as the four
   * TextViews and several LinearLayouts, so swapped arguments still compile and silently bind the
   * wrong views.
   */
  public MineTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull RecyclerView cardRecyclerView,
      @NonNull FrameLayout emptyLayout, @NonNull CircleIndicatorToSnap indicator,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLeft, @NonNull DotImageView ivNotification,
      @NonNull ImageView ivSetting, @NonNull FrameLayout layoutAvatar,
      @NonNull LinearLayout layoutCommonTools, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutHead, @NonNull ConstraintLayout layoutMineRoot,
      @NonNull LinearLayout layoutMoreTools, @NonNull LinearLayout layoutUserName,
      @NonNull View line, @NonNull View overView, @NonNull SwipeRefreshLayout pullLayout,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout statusBarPlaceholder,
      @NonNull TextView tvTitle, @NonNull TextView tvUserId, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserName, @NonNull LottieAnimationView viewLoading,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardRecyclerView = cardRecyclerView;
    this.emptyLayout = emptyLayout;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.ivLeft = ivLeft;
    this.ivNotification = ivNotification;
    this.ivSetting = ivSetting;
    this.layoutAvatar = layoutAvatar;
    this.layoutCommonTools = layoutCommonTools;
    this.layoutContent = layoutContent;
    this.layoutHead = layoutHead;
    this.layoutMineRoot = layoutMineRoot;
    this.layoutMoreTools = layoutMoreTools;
    this.layoutUserName = layoutUserName;
    this.line = line;
    this.overView = overView;
    this.pullLayout = pullLayout;
    this.scrollView = scrollView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.viewLoading = viewLoading;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1676979815")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1676979815", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MineTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-565288447")) {
      return (MineTabFragmentBinding) surgeon.surgeon$dispatch("-565288447", new Object[]{inflater});
    }
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1844024574")) {
      return (MineTabFragmentBinding) surgeon.surgeon$dispatch("1844024574",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is done by hand afterwards so that parent only supplies layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabFragmentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1135452219")) {
      return (MineTabFragmentBinding) surgeon.surgeon$dispatch("-1135452219", new Object[]{rootView});
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, and id is set before each one, so the first absent view in
      // that order is the one named. If both ivAvatar and tvTitle are missing, only ivAvatar is
      // reported.
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Several resource names differ from the field names: card_recyclerView, scroll_view,
      // status_bar_placeholder and tv_title. The error message uses the resource name, so a
      // missing scrollView is reported as id/scroll_view.
      id = R.id.card_recyclerView;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicatorToSnap indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      // The generic lookup's result is cast to the declared type; a view with this id of another
      // class throws ClassCastException rather than taking the missing-view path.
      DotImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCommonTools;
      LinearLayout layoutCommonTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTools == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, after the earlier lookups have
      // already succeeded.
      ConstraintLayout layoutMineRoot = (ConstraintLayout) rootView;

      id = R.id.layoutMoreTools;
      LinearLayout layoutMoreTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreTools == null) {
        break missingId;
      }

      id = R.id.layoutUserName;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.overView;
      View overView = ViewBindings.findChildViewById(rootView, id);
      if (overView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      LottieAnimationView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewStub;
      // The stub is found only while it is still in the hierarchy; binding a root whose stub was
      // already inflated takes the missing-view path.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new MineTabFragmentBinding((ConstraintLayout) rootView, actionBar, cardRecyclerView,
          emptyLayout, indicator, ivAvatar, ivLeft, ivNotification, ivSetting, layoutAvatar,
          layoutCommonTools, layoutContent, layoutHead, layoutMineRoot, layoutMoreTools,
          layoutUserName, line, overView, pullLayout, scrollView, statusBarPlaceholder, tvTitle,
          tvUserId, tvUserInfo, tvUserName, viewLoading, viewStub);
    }
    // getResourceName returns the package:type/entry form, so a missing line ends the message with
    // id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
