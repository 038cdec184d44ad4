/*
 * Builds a typed holder for the video room fragment layout: a ConstraintLayout root over an app
 * bar, coordinator, tab group, swipe-refresh container, a recent-items list with its indicator, an
 * all-videos list, empty-state views and a footer. Calls flow from the one-argument inflate to the
 * three-argument inflate and then to bind. bind checks thirteen child ids in a fixed order and
 * throws on the first one missing. Each entry point first offers the call to the static surgeon
 * field through InstrumentAPI.support, and returns the dispatched result if it is accepted.
 */
package com.mivano.databox.videoroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.CatchRecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.widgets.circleindicator.CircleIndicatorToSnap;
import com.mivano.databox.videoroom.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentVideoRoomBinding implements ViewBinding {
  /**
   * Static hook checked on entry to every method. When support() accepts it with the method's key,
   * surgeon$dispatch receives the method's arguments and its cast return value is used, skipping
   * the normal logic.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allVideoRecycle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flEmptyView;

  /**
   * Filled from R.id.footer_link, so the id name and the field name differ.
   */
  @NonNull
  public final TextView footerLink;

  /**
   * Filled from R.id.footer_text. Its type is LinearLayout, not TextView.
   */
  @NonNull
  public final LinearLayout footerText;

  @NonNull
  public final CircleIndicatorToSnap indicator;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final FrameLayout layoutRecent;

  /**
   * This is not a looked-up child. bind stores the root view itself here, so layoutRoot and
   * rootView always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RelativeLayout llFilterEmptyView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final CatchRecyclerView recentRecyclerView;

  @NonNull
  public final RadioGroup rgTab;

  public FragmentVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allVideoRecycle, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flEmptyView,
      @NonNull TextView footerLink, @NonNull LinearLayout footerText,
      @NonNull CircleIndicatorToSnap indicator, @NonNull LinearLayout layoutAll,
      @NonNull FrameLayout layoutRecent, @NonNull ConstraintLayout layoutRoot,
      @NonNull RelativeLayout llFilterEmptyView, @NonNull SwipeRefreshLayout pullLayout,
      @NonNull CatchRecyclerView recentRecyclerView, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.allVideoRecycle = allVideoRecycle;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flEmptyView = flEmptyView;
    this.footerLink = footerLink;
    this.footerText = footerText;
    this.indicator = indicator;
    this.layoutAll = layoutAll;
    this.layoutRecent = layoutRecent;
    this.layoutRoot = layoutRoot;
    this.llFilterEmptyView = llFilterEmptyView;
    this.pullLayout = pullLayout;
    this.recentRecyclerView = recentRecyclerView;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The static field is read once into a local, and that local is both tested and dispatched to.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1217852016")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1217852016", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-506498065")) {
      return (FragmentVideoRoomBinding) surgeon.surgeon$dispatch("-506498065",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attach, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "278768096")) {
      return (FragmentVideoRoomBinding) surgeon.surgeon$dispatch("278768096",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false and then calling addView separately means the returned View is the layout root
    // even when a parent is given. bind needs that root, because it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_video_room, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1754690951")) {
      return (FragmentVideoRoomBinding) surgeon.surgeon$dispatch("-1754690951",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup writes id before searching, so when a break leaves the block, id names the
      // first view that was absent.
      id = R.id.allVideoRecycle;
      // findChildViewById looks only among descendants of rootView, not at rootView itself.
      RecyclerView allVideoRecycle = ViewBindings.findChildViewById(rootView, id);
      if (allVideoRecycle == null) {
        break missingId;
      }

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

      id = R.id.flEmptyView;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      // The lookup order here decides which id is reported when several views are missing. For
      // example, if both footer_link and rgTab are absent, only footer_link is named.
      id = R.id.footer_link;
      TextView footerLink = ViewBindings.findChildViewById(rootView, id);
      if (footerLink == null) {
        break missingId;
      }

      id = R.id.footer_text;
      LinearLayout footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicatorToSnap indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      FrameLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because a child search would not find
      // it. There is no null check and id is left unchanged. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here, before llFilterEmptyView and the
      // later views are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.llFilterEmptyView;
      RelativeLayout llFilterEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llFilterEmptyView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.recentRecyclerView;
      CatchRecyclerView recentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The same root object is passed both as rootView and as
      // layoutRoot.
      return new FragmentVideoRoomBinding((ConstraintLayout) rootView, allVideoRecycle, appBarLayout,
          coordinatorLayout, flEmptyView, footerLink, footerText, indicator, layoutAll, layoutRecent,
          layoutRoot, llFilterEmptyView, pullLayout, recentRecyclerView, rgTab);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // names the view that was missing, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
