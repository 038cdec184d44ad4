/*
 * Binds the video-room screen, whose ConstraintLayout root holds two recycler lists, an app bar
 * inside a coordinator layout, a page indicator, a sort icon, empty-state views, an upload
 * overview bar, a swipe-refresh layout and an included bottom section. bind resolves thirteen
 * children by id in a fixed order, stops at the first one absent and reports it by resource name.
 * The included section is exposed as its own binding object rather than as a raw view. The root is
 * stored twice, as rootView and as contentLayout.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.UploadStateOverviewBar;
import com.mivano.databox.uikit.widgets.circleindicator.CircleIndicatorToSnap;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentVideoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allVideoList;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CircleIndicatorToSnap pageIndicator;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout allLayout;

  /**
   * Holds the included layout's binding, built from the view found under
   * layout_bottom_circle_create, so that section's views are reached through this nested object.
   */
  @NonNull
  public final LayoutBottomCircleCreateBinding bottomCircleCreate;

  @NonNull
  public final LinearLayout recentLayout;

  /**
   * Refers to the same ConstraintLayout as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RelativeLayout filterEmptyView;

  @NonNull
  public final UploadStateOverviewBar overviewBar;

  @NonNull
  public final SwipeRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recentList;

  /**
   * Private: instances are created only by bind after all thirteen lookups succeed, which is what
   * makes the NonNull fields hold.
   */
  private FragmentVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allVideoList, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CircleIndicatorToSnap pageIndicator,
      @NonNull ImageView sortIcon, @NonNull LinearLayout allLayout,
      @NonNull LayoutBottomCircleCreateBinding bottomCircleCreate,
      @NonNull LinearLayout recentLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout emptyView, @NonNull RelativeLayout filterEmptyView,
      @NonNull UploadStateOverviewBar overviewBar, @NonNull SwipeRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recentList) {
    this.rootView = rootView;
    this.allVideoList = allVideoList;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.pageIndicator = pageIndicator;
    this.sortIcon = sortIcon;
    this.allLayout = allLayout;
    this.bottomCircleCreate = bottomCircleCreate;
    this.recentLayout = recentLayout;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.filterEmptyView = filterEmptyView;
    this.overviewBar = overviewBar;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recentList = recentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view tree is created detached and only then added to parent if requested, so a caller
    // passing true for attachToParent must also pass a parent.
    View root = inflater.inflate(R.layout.fragment_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check below breaks out of this labeled block to the throw after it; the block exits
    // normally only through its return. Because lookups run in order, a layout lacking both ivSort
    // and pullLayout is reported as missing ivSort.
    missingId: {
      id = R.id.allVideoRecycle;
      RecyclerView allVideoList = rootView.findViewById(id);
      if (allVideoList == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicatorToSnap pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      LinearLayout allLayout = rootView.findViewById(id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom_circle_create;
      // Looked up as a plain View because only its presence is checked here; it is handed whole to
      // LayoutBottomCircleCreateBinding.bind on the next line.
      View bottomCircleCreate = rootView.findViewById(id);
      if (bottomCircleCreate == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws ends this
      // method before layoutRecent and the later ids are checked.
      LayoutBottomCircleCreateBinding binding_bottomCircleCreate = LayoutBottomCircleCreateBinding.bind(bottomCircleCreate);

      id = R.id.layoutRecent;
      LinearLayout recentLayout = rootView.findViewById(id);
      if (recentLayout == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.llEmptyView;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.llFilterEmptyView;
      RelativeLayout filterEmptyView = rootView.findViewById(id);
      if (filterEmptyView == null) {
        break missingId;
      }

      id = R.id.overviewBar;
      UploadStateOverviewBar overviewBar = rootView.findViewById(id);
      if (overviewBar == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recentRecyclerView;
      RecyclerView recentList = rootView.findViewById(id);
      if (recentList == null) {
        break missingId;
      }

      return new FragmentVideoRoomBinding((ConstraintLayout) rootView, allVideoList, appBarLayout,
          coordinatorLayout, pageIndicator, sortIcon, allLayout, binding_bottomCircleCreate,
          recentLayout, contentLayout, emptyView, filterEmptyView, overviewBar, pullRefreshLayout,
          recentList);
    }
    // id holds the last value assigned before the break, which is the absent view's id, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
