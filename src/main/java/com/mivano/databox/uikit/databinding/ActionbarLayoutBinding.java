/*
 * Binds the actionbar_layout layout: a LinearLayout root plus ten descendants, including two
 * ImageView controls, a DotFrameLayout, a back ImageView, two title TextViews, a center
 * FrameLayout, a banner LinearLayout, a ConstraintLayout bar and a LinearLayout for right-side
 * actions. The inflate overloads create the views and hand the root to bind. bind resolves all ten
 * ids in a fixed order and throws on the first one that is absent, so when the normal path runs, a
 * returned instance holds every reference. Each method is guarded by the static surgeon hook,
 * which may answer the call in place of the body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;
import com.mivano.databox.uikit.widgets.DotFrameLayout;

public final class ActionbarLayoutBinding implements ViewBinding {
  /**
   * Shared by all instances and copied to a local before use; whenever InstrumentAPI.support
   * rejects a method's key, that method continues normally.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBtnMore;

  @NonNull
  public final ImageView actionBarBtnSearch;

  @NonNull
  public final DotFrameLayout actionBarBtnTransfer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final ConstraintLayout llActionBar;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * Takes the root first and then the children in the same order bind collects them; no argument
   * is checked here.
   */
  public ActionbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBtnMore, @NonNull ImageView actionBarBtnSearch,
      @NonNull DotFrameLayout actionBarBtnTransfer, @NonNull ImageView btnBack,
      @NonNull FrameLayout centerContainer, @NonNull LinearLayout layoutBanner,
      @NonNull ConstraintLayout llActionBar, @NonNull LinearLayout llRightActions,
      @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.actionBarBtnMore = actionBarBtnMore;
    this.actionBarBtnSearch = actionBarBtnSearch;
    this.actionBarBtnTransfer = actionBarBtnTransfer;
    this.btnBack = btnBack;
    this.centerContainer = centerContainer;
    this.layoutBanner = layoutBanner;
    this.llActionBar = llActionBar;
    this.llRightActions = llRightActions;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, its result is returned, cast to LinearLayout, instead of
    // the bound root.
    if (InstrumentAPI.support(surgeon, "-147499207")) {
      return (LinearLayout)surgeon.surgeon$dispatch("-147499207", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-100937463")) {
      return (ActionbarLayoutBinding)surgeon.surgeon$dispatch("-100937463", new Object[]{inflater});
    }

    // Equivalent to inflating with a null parent and attachToParent false; the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1747251648")) {
      return (ActionbarLayoutBinding)surgeon.surgeon$dispatch("1747251648", new Object[]{inflater,parent,attachToParent});
    }

    // attachToRoot stays false so that inflate returns the layout's own root; with true it would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.actionbar_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarLayoutBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1738456921")) {
      return (ActionbarLayoutBinding)surgeon.surgeon$dispatch("1738456921", new Object[]{rootView});
    }

    // Any missing child view leaves the block with its id still in "id".
    int id;
    // Ten lookups run in declared order and the first null ends the block. For example, if the
    // first three resolve and btnBack is absent, id holds R.id.btnBack when control reaches the
    // error below, and the later six views are never searched.
    missingId: {
      id = R.id.action_bar_btn_more;
      ImageView actionBarBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnMore == null) {
        break missingId;
      }

      id = R.id.action_bar_btn_search;
      ImageView actionBarBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnSearch == null) {
        break missingId;
      }

      id = R.id.action_bar_btn_transfer;
      // The generic result is assigned to a DotFrameLayout variable, so a view of another class
      // under this id raises ClassCastException here rather than a missing-view error.
      DotFrameLayout actionBarBtnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnTransfer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      ConstraintLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tvTitleLeft;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw even though all ten
      // children were found.
      return new ActionbarLayoutBinding((LinearLayout) rootView, actionBarBtnMore,
          actionBarBtnSearch, actionBarBtnTransfer, btnBack, centerContainer, layoutBanner,
          llActionBar, llRightActions, tvTitleCenter, tvTitleLeft);
    }
    // The resource lookup converts the integer id left in id into a readable package:type/entry
    // string, which becomes the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
