/*
 * Holds typed references to the views of the e-bookshelf fragment layout, so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from
 * R.layout.fragment_e_bookshelf and passes its root to bind. bind looks up each required child by
 * id and either builds the binding or throws, naming the first id it could not find. Each method
 * other than the constructor first asks InstrumentAPI whether a handler is registered under that
 * method's key. If one is, the method returns the dispatched result instead of running its own
 * body.
 */
package com.mivano.databox.readroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.readroom.R;
import com.mivano.databox.uikit.widgets.circleindicator.CircleIndicatorToSnap;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEBookshelfBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final CircleIndicatorToSnap indicator;

  @NonNull
  public final FrameLayout layoutBigHeader;

  @NonNull
  public final SwipeRefreshLayout pullRefreshLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerViewBig;

  @NonNull
  public final EpoxyRecyclerView recyclerViewMain;

  @NonNull
  public final RadioGroup rgTab;

  public FragmentEBookshelfBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flEmptyView,
      @NonNull CircleIndicatorToSnap indicator, @NonNull FrameLayout layoutBigHeader,
      @NonNull SwipeRefreshLayout pullRefreshLayout, @NonNull EpoxyRecyclerView recyclerViewBig,
      @NonNull EpoxyRecyclerView recyclerViewMain, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flEmptyView = flEmptyView;
    this.indicator = indicator;
    this.layoutBigHeader = layoutBigHeader;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerViewBig = recyclerViewBig;
    this.recyclerViewMain = recyclerViewMain;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon$util = $surgeonFlag;
    // When support reports a handler for this key, the receiver is passed to surgeon$dispatch and
    // the cast result is returned in place of rootView.
    if (InstrumentAPI.support(surgeon$util, "-1624783413")) {
      return (FrameLayout) surgeon$util.surgeon$dispatch("-1624783413", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentEBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "536573173")) {
      return (FragmentEBookshelfBinding) surgeon$util.surgeon$dispatch("536573173", new Object[]{inflater});
    }
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "1495932612")) {
      return (FragmentEBookshelfBinding) surgeon$util.surgeon$dispatch("1495932612", new Object[]{inflater,parent,attachToParent});
    }
    // Inflation always passes false for attach, so the parent only supplies layout params and
    // attaching happens separately below. Passing attachToParent true with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_e_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEBookshelfBinding bind(@NonNull View rootView) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "-608926051")) {
      return (FragmentEBookshelfBinding) surgeon$util.surgeon$dispatch("-608926051", new Object[]{rootView});
    }
    // id is set before each lookup. When a lookup fails and control breaks out of the labeled
    // block, id still holds the id that was missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If appBarLayout is found but
      // flEmptyView is not, the exception names flEmptyView and later views are never searched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flEmptyView;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicatorToSnap indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutBigHeader;
      FrameLayout layoutBigHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBigHeader == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      SwipeRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewBig;
      EpoxyRecyclerView recyclerViewBig = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBig == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      EpoxyRecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast of rootView comes last, after the
      // children have been found.
      return new FragmentEBookshelfBinding((FrameLayout) rootView, appBarLayout, flEmptyView,
          indicator, layoutBigHeader, pullRefreshLayout, recyclerViewBig, recyclerViewMain, rgTab);
    }
    // getResourceName returns the full name in package:type/entry form, ending for example in
    // id/flEmptyView, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
private static transient ISurgeon $surgeonFlag;}
