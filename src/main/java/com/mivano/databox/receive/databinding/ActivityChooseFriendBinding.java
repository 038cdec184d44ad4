/*
 * Builds a typed holder for the views of R.layout.activity_choose_friend. Both inflate methods
 * create that layout and pass its root to bind. bind finds each required child by id, wraps the
 * two included layouts in their own binding objects, and hands everything to the constructor.
 * Every public method first asks InstrumentAPI whether $surgeonFlag handles its key string. If it
 * does, the method returns the result of surgeon$dispatch instead of running its own body. After
 * construction the binding keeps only final view references.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.LoadingSpinnerView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class ActivityChooseFriendBinding implements ViewBinding {
  /**
   * Static hook read at the start of each public method and passed with that method's key string
   * to InstrumentAPI.support; when the check fails, the method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final RelativeLayout layoutContainer;

  /**
   * Holds the binding object of an included layout rather than a raw view, so the included
   * children are reached through it.
   */
  @NonNull
  public final IncludeMyFriendsEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final IncludeMyFriendsEmptyOldBinding layoutEmptyOld;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LoadingSpinnerView loadingSpinner;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final TextView tvErrorTitle;

  public ActivityChooseFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull DtIconFontTextView iconBack,
      @NonNull RelativeLayout layoutContainer, @NonNull IncludeMyFriendsEmptyNewBinding layoutEmptyNew,
      @NonNull IncludeMyFriendsEmptyOldBinding layoutEmptyOld,
      @NonNull RelativeLayout layoutToolbar, @NonNull LoadingSpinnerView loadingSpinner,
      @NonNull RelativeLayout mainContainer, @NonNull IndexFastScrollRecyclerView recyclerView,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutEmptyOld = layoutEmptyOld;
    this.layoutToolbar = layoutToolbar;
    this.loadingSpinner = loadingSpinner;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1365844502")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1365844502", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "542476549")) {
      return (ActivityChooseFriendBinding) surgeon.surgeon$dispatch("542476549",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attachment, so the inflated root receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2146814850")) {
      return (ActivityChooseFriendBinding) surgeon.surgeon$dispatch("-2146814850",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passes false for attachToRoot even when attaching, so the parent only supplies layout
    // params; the view is added by hand below, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFriendBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1696989499")) {
      return (ActivityChooseFriendBinding) surgeon.surgeon$dispatch("-1696989499",
          new Object[]{rootView});
    }
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this labelled block at the first missing view, and only a complete set
    // reaches the return inside it, so code after the block always has id pointing at a missing
    // view. For example, if emptyView is found but iconBack is not, id holds R.id.iconBack when
    // the message is built.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutEmptyNew;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      // The include's root is passed to the nested bind, and the field stores the returned binding
      // rather than the view.
      IncludeMyFriendsEmptyNewBinding binding_layoutEmptyNew = IncludeMyFriendsEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layoutEmptyOld;
      View layoutEmptyOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOld == null) {
        break missingId;
      }
      IncludeMyFriendsEmptyOldBinding binding_layoutEmptyOld = IncludeMyFriendsEmptyOldBinding.bind(layoutEmptyOld);

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinnerView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The root is mainContainer itself, so it is cast instead of looked up; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      IndexFastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ActivityChooseFriendBinding((RelativeLayout) rootView, emptyView, iconBack,
          layoutContainer, binding_layoutEmptyNew, binding_layoutEmptyOld, layoutToolbar,
          loadingSpinner, mainContainer, recyclerView, tvErrorTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
