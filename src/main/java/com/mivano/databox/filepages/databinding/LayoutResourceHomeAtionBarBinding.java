/*
 * Binds the home action bar layout: inflate loads the layout resource and hands its root to bind,
 * which looks up ten child views by id and stores them, together with the root, in final fields of
 * a new binding. Every public method first asks InstrumentAPI whether the static ISurgeon in
 * $surgeonFlag supports that method's key string. If it does, the method returns whatever
 * surgeon$dispatch produces instead of running its own body. The fields are final, so a binding
 * never changes after construction, and callers reach the views through those fields or getRoot.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.actionbar.TransferStateVignette;
import com.mivano.databox.uikit.widgets.DotFrameLayout;

public final class LayoutResourceHomeAtionBarBinding implements ViewBinding {
  /**
   * Every method below reads this into a local at its start; when InstrumentAPI.support accepts it
   * for the method's key, the method's result comes from surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The top view of the inflated layout and the value getRoot returns; bind casts the root to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBtnMore;

  @NonNull
  public final ImageView actionBarBtnSearch;

  @NonNull
  public final TransferStateVignette actionBarBtnTransfer;

  @NonNull
  public final DotFrameLayout actionBarBtnTransferDot;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final ConstraintLayout llActionBar;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * Only stores the given views and does no lookups or checks of its own; bind passes it views
   * that its lookups have already confirmed are not null.
   */
  public LayoutResourceHomeAtionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBtnMore, @NonNull ImageView actionBarBtnSearch,
      @NonNull TransferStateVignette actionBarBtnTransfer,
      @NonNull DotFrameLayout actionBarBtnTransferDot, @NonNull ImageView btnBack,
      @NonNull FrameLayout centerContainer, @NonNull ConstraintLayout llActionBar,
      @NonNull LinearLayout llRightActions, @NonNull TextView tvTitleCenter,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.actionBarBtnMore = actionBarBtnMore;
    this.actionBarBtnSearch = actionBarBtnSearch;
    this.actionBarBtnTransfer = actionBarBtnTransfer;
    this.actionBarBtnTransferDot = actionBarBtnTransferDot;
    this.btnBack = btnBack;
    this.centerContainer = centerContainer;
    this.llActionBar = llActionBar;
    this.llRightActions = llRightActions;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the hook accepts this key, its dispatch result is cast to LinearLayout and returned in
    // place of rootView.
    if (InstrumentAPI.support(surgeon, "-780423899")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-780423899", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutResourceHomeAtionBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1734108411")) {
      return (LayoutResourceHomeAtionBarBinding) surgeon.surgeon$dispatch("-1734108411", new Object[]{inflater});
    }
    // A null parent with attachToParent false gives a detached view tree, and the inflater sets no
    // parent layout params on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResourceHomeAtionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2092604138")) {
      return (LayoutResourceHomeAtionBarBinding) surgeon.surgeon$dispatch("-2092604138",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attaching, so the inflater still builds layout
    // params from parent while the next step adds the view; a true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_resource_home_ation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout that lacks any
    // required id throws here.
    return bind(root);
  }

  @NonNull
  public static LayoutResourceHomeAtionBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-226238115")) {
      return (LayoutResourceHomeAtionBarBinding) surgeon.surgeon$dispatch("-226238115", new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Each lookup sets id before it searches and breaks out of this block on a null result. The
    // lookups run in field order, so only the first missing view is reported. For example, if
    // action_bar_btn_search is absent, id holds its value when the block is left, and the message
    // names that resource.
    missingId: {
      id = R.id.action_bar_btn_more;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // instead of throwing when nothing matches.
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
      TransferStateVignette actionBarBtnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnTransfer == null) {
        break missingId;
      }

      id = R.id.action_bar_btn_transfer_dot;
      DotFrameLayout actionBarBtnTransferDot = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnTransferDot == null) {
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

      // Reached only when all ten lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new LayoutResourceHomeAtionBarBinding((LinearLayout) rootView, actionBarBtnMore,
          actionBarBtnSearch, actionBarBtnTransfer, actionBarBtnTransferDot, btnBack,
          centerContainer, llActionBar, llRightActions, tvTitleCenter, tvTitleLeft);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
