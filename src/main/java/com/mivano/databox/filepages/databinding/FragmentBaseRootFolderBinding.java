/*
 * Binds the fragment_base_root_folder layout to typed fields: an app bar, a coordinator, a notice
 * view, a pull-to-refresh layout, a CatchRecyclerView and a folder-name TextView under a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which resolves the children
 * in a fixed order and fails on the first one that is missing. The constructor only stores what
 * bind found, and getRoot returns the top layout. Before running its body, each public method asks
 * InstrumentAPI.support about the static $surgeonFlag and a per-method key, and forwards the call
 * to surgeon$dispatch if that returns true.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mivano.databox.uikit.widgets.CustomNoticeView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBaseRootFolderBinding implements ViewBinding {
  /**
   * This static value is shared by all instances; the key passed with it in each method decides
   * which calls may be forwarded.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomNoticeView customNoticeView;

  @NonNull
  public final RelativeLayout docListContainer;

  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final CatchRecyclerView recyclerView;

  @NonNull
  public final TextView tvFolderName;

  public FragmentBaseRootFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomNoticeView customNoticeView, @NonNull RelativeLayout docListContainer,
      @NonNull SwipeRefreshLayout docPullLayout, @NonNull CatchRecyclerView recyclerView,
      @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.customNoticeView = customNoticeView;
    this.docListContainer = docListContainer;
    this.docPullLayout = docPullLayout;
    this.recyclerView = recyclerView;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1074672930")) {
      // When the call is forwarded, the receiver travels in the argument array and the dispatch
      // result is cast to RelativeLayout.
      return (RelativeLayout) surgeon.surgeon$dispatch("1074672930", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBaseRootFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "22704005")) {
      return (FragmentBaseRootFolderBinding) surgeon.surgeon$dispatch("22704005",
          new Object[]{inflater});
    }
    // The one-argument form inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRootFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-445118706")) {
      return (FragmentBaseRootFolderBinding) surgeon.surgeon$dispatch("-445118706",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent lets the inflater take layout params from it while attachment is done
    // separately below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_base_root_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRootFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2142628821")) {
      return (FragmentBaseRootFolderBinding) surgeon.surgeon$dispatch("2142628821",
          new Object[]{rootView});
    }
    // Lookups run in field order. If appBarLayout is found but coordinatorLayout is not, id still
    // holds R.id.coordinatorLayout when control reaches the throw, and no later views are looked
    // up.
    int id;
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

      id = R.id.customNoticeView;
      CustomNoticeView customNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (customNoticeView == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout docListContainer = (RelativeLayout) rootView;

      id = R.id.doc_pull_layout;
      SwipeRefreshLayout docPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPullLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CatchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded, so every @NonNull field receives a real
      // view.
      return new FragmentBaseRootFolderBinding((RelativeLayout) rootView, appBarLayout,
          coordinatorLayout, customNoticeView, docListContainer, docPullLayout, recyclerView,
          tvFolderName);
    }
    // The id left by the failed step is turned into its resource name, so the message names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
