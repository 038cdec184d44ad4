/*
 * Wraps the album page layout in one object that holds a typed reference to each of its required
 * views. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up every required id under that root in a fixed order and fails at the first one that is
 * absent. Three of the children are included layouts, so bind wraps each in its own binding class
 * instead of storing the raw view. Every public method first offers its call to the static patch
 * dispatcher and runs its own body only when the dispatcher does not take it.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.design.localalbum.BackupStatusBar;
import com.mivano.databox.photos.widgets.FloatingFilterView;
import com.mivano.databox.photos.widgets.GridDensityMenuView;
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.FastScroller;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentLayoutLocalAlbumBinding implements ViewBinding {

  // Patch dispatcher, checked before each method body
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumPageContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BackupStatusBar backupStatusBar;

  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final FloatingFilterView floatingFilterView;

  @NonNull
  public final GridDensityMenuView gridDensityMenu;

  /**
   * Holds the binding for the included empty-state layout rather than the bare view, so callers
   * reach that layout's children through this object.
   */
  @NonNull
  public final LayoutAlbumEmptyViewBinding layoutEmpty;

  @NonNull
  public final LayoutAlbumGuideViewBinding layoutGuide;

  @NonNull
  public final LayoutAlbumTabEmptyViewBinding noDataEmptyView;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views as given without checking them. bind is the path that verifies each one
   * exists before calling this.
   */
  public FragmentLayoutLocalAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumPageContainer, @NonNull AppBarLayout appBar,
      @NonNull BackupStatusBar backupStatusBar, @NonNull FastScroller fastscroll,
      @NonNull FloatingFilterView floatingFilterView, @NonNull GridDensityMenuView gridDensityMenu,
      @NonNull LayoutAlbumEmptyViewBinding layoutEmpty,
      @NonNull LayoutAlbumGuideViewBinding layoutGuide,
      @NonNull LayoutAlbumTabEmptyViewBinding noDataEmptyView,
      @NonNull LinearLayout progressBarContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.albumPageContainer = albumPageContainer;
    this.appBar = appBar;
    this.backupStatusBar = backupStatusBar;
    this.fastscroll = fastscroll;
    this.floatingFilterView = floatingFilterView;
    this.gridDensityMenu = gridDensityMenu;
    this.layoutEmpty = layoutEmpty;
    this.layoutGuide = layoutGuide;
    this.noDataEmptyView = noDataEmptyView;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The string key names this method to the dispatcher. When support accepts it, the cast
    // dispatcher result is returned and rootView is not read.
    if (InstrumentAPI.support(surgeon, "-1814791140")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1814791140", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLayoutLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-355961479")) {
      return (FragmentLayoutLocalAlbumBinding) surgeon.surgeon$dispatch("-355961479",
          new Object[] {inflater});
    }
    // Delegates with no parent and no attach, so the returned root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-683099132")) {
      return (FragmentLayoutLocalAlbumBinding) surgeon.surgeon$dispatch("-683099132",
          new Object[] {inflater, parent, attachToParent});
    }
    // Passing parent lets the inflater build layout params that fit it, while false keeps the
    // inflater from attaching. Attaching is done below with addView when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_local_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutLocalAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "734875101")) {
      return (FragmentLayoutLocalAlbumBinding) surgeon.surgeon$dispatch("734875101",
          new Object[] {rootView});
    }
    // Leaves the block with id set to the first view that is missing
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Views are checked in this order, and only the first missing one is reported. For example,
      // if app_bar and fastscroll were both absent, the exception names app_bar and fastscroll is
      // never looked up.
      id = R.id.album_page_container;
      RelativeLayout albumPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumPageContainer == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backup_status_bar;
      BackupStatusBar backupStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusBar == null) {
        break missingId;
      }

      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
        break missingId;
      }

      id = R.id.floating_filter_view;
      FloatingFilterView floatingFilterView = ViewBindings.findChildViewById(rootView, id);
      if (floatingFilterView == null) {
        break missingId;
      }

      id = R.id.grid_density_menu;
      GridDensityMenuView gridDensityMenu = ViewBindings.findChildViewById(rootView, id);
      if (gridDensityMenu == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by its own binding's bind,
      // which resolves that layout's children.
      LayoutAlbumEmptyViewBinding binding_layoutEmpty = LayoutAlbumEmptyViewBinding.bind(layoutEmpty);

      id = R.id.layout_guide;
      View layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }
      LayoutAlbumGuideViewBinding binding_layoutGuide = LayoutAlbumGuideViewBinding.bind(layoutGuide);

      id = R.id.no_data_empty_view;
      View noDataEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (noDataEmptyView == null) {
        break missingId;
      }
      LayoutAlbumTabEmptyViewBinding binding_noDataEmptyView = LayoutAlbumTabEmptyViewBinding.bind(noDataEmptyView);

      id = R.id.progress_bar_container;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires rootView itself to be a
      // RelativeLayout, or a ClassCastException is thrown here.
      return new FragmentLayoutLocalAlbumBinding((RelativeLayout) rootView, albumPageContainer,
          appBar, backupStatusBar, fastscroll, floatingFilterView, gridDensityMenu, binding_layoutEmpty,
          binding_layoutGuide, binding_noDataEmptyView, progressBarContainer, recyclerView);
    }
    // getResourceName turns the integer id into its package-qualified resource name, such as one
    // ending in id/app_bar, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
