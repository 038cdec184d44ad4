/*
 * Binds fragment_resource_root_folder. Its RelativeLayout root holds an AppBarLayout, a
 * CoordinatorLayout, a SwipeRefreshLayout, a CatchRecyclerView, a CustomNoticeView and a
 * FeatureGridCard, all exposed as public final fields. inflate(inflater) leads to the
 * three-argument inflate, which inflates the layout unattached and passes the root to bind. bind
 * resolves the children in a fixed order and throws, naming the id of the first one that is
 * missing. Each of the four methods first checks InstrumentAPI.support for its string key on the
 * static ISurgeon, and a handled call returns the dispatched result instead of running the body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.CatchRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.widget.FeatureGridCard;
import com.mivano.databox.uikit.widgets.CustomNoticeView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentResourceRootFolderBinding implements ViewBinding {
  /**
   * Read once into a local at the start of each method and used for both the support check and the
   * dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Set by bind to the root view itself, so it and rootView are the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout docListContainer;

  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final CatchRecyclerView recyclerView;

  @NonNull
  public final CustomNoticeView resourceSpaceNotice;

  @NonNull
  public final FeatureGridCard topFeatureGridCard;

  /**
   * Takes all eight references as given. Only bind confirms each view exists before this runs.
   */
  public FragmentResourceRootFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RelativeLayout docListContainer, @NonNull SwipeRefreshLayout docPullLayout,
      @NonNull CatchRecyclerView recyclerView, @NonNull CustomNoticeView resourceSpaceNotice,
      @NonNull FeatureGridCard topFeatureGridCard) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.docListContainer = docListContainer;
    this.docPullLayout = docPullLayout;
    this.recyclerView = recyclerView;
    this.resourceSpaceNotice = resourceSpaceNotice;
    this.topFeatureGridCard = topFeatureGridCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A handled key returns the dispatched value cast to RelativeLayout. Otherwise rootView is
    // returned.
    if (InstrumentAPI.support(surgeon, "1454415301")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1454415301", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentResourceRootFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1905048411")) {
      return (FragmentResourceRootFolderBinding) surgeon.surgeon$dispatch("-1905048411",
          new Object[]{inflater});
    }
    // Uses a null parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceRootFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1838750520")) {
      return (FragmentResourceRootFolderBinding) surgeon.surgeon$dispatch("-1838750520",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false, so parent only shapes layout params. Attaching is done separately
    // below, and the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_resource_root_folder, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceRootFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "856503247")) {
      return (FragmentResourceRootFolderBinding) surgeon.surgeon$dispatch("856503247",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup assigns id first, so whichever check breaks out leaves its own id for the
    // exception after the block. Reaching the return needs all six lookups to succeed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast and id keeps the coordinatorLayout value. A root
      // that is not a RelativeLayout throws ClassCastException here rather than the missing-view
      // error.
      RelativeLayout docListContainer = (RelativeLayout) rootView;

      id = R.id.doc_pull_layout;
      SwipeRefreshLayout docPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPullLayout == null) {
        break missingId;
      }

      // The same recycler_view id is bound in FragmentMultiDriveDocumentMoveBinding. Lookups are
      // scoped to each binding's own rootView, so the shared id does not mix up the two layouts.
      id = R.id.recycler_view;
      CatchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resourceSpaceNotice;
      CustomNoticeView resourceSpaceNotice = ViewBindings.findChildViewById(rootView, id);
      if (resourceSpaceNotice == null) {
        break missingId;
      }

      id = R.id.topFeatureGridCard;
      // The lookup result is cast to FeatureGridCard on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      FeatureGridCard topFeatureGridCard = ViewBindings.findChildViewById(rootView, id);
      if (topFeatureGridCard == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with docListContainer being the same object
      // as the cast rootView.
      return new FragmentResourceRootFolderBinding((RelativeLayout) rootView, appBarLayout,
          coordinatorLayout, docListContainer, docPullLayout, recyclerView, resourceSpaceNotice,
          topFeatureGridCard);
    }
    // If, for example, topFeatureGridCard is absent, id still equals R.id.topFeatureGridCard, and
    // the message ends with its full package:id/topFeatureGridCard name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
