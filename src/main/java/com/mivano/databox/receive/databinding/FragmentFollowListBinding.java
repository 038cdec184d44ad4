/*
 * Binds the follow-list layout, rooted in a FrameLayout, to typed final fields for an empty-state
 * LinearLayout, a RecyclerView and a SwipeRefreshLayout. The inflate overloads end in bind, which
 * needs all three ids present and otherwise throws a NullPointerException naming the first one
 * missing. getRoot, inflate and bind each let the static $surgeonFlag hook supply a result for its
 * key before running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentFollowListBinding implements ViewBinding {
  /**
   * Read once per call; a passing support check for the method's key diverts the call to the
   * hook's dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the views unchecked; bind is the path that guarantees they were found.
   */
  public FragmentFollowListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmptyView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // A local copy keeps the check and the dispatch on one object.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-500860326")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-500860326", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1773902939")) {
      return (FragmentFollowListBinding) surgeon.surgeon$dispatch("-1773902939", new Object[]{ inflater });
    }
    // Uses a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1325504372")) {
      return (FragmentFollowListBinding) surgeon.surgeon$dispatch("1325504372", new Object[]{ inflater, parent, Boolean.valueOf(attachToParent) });
    }
    // The inflater never attaches, leaving root as the layout's own top view and making the
    // parent, if present, a source of layout params only.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1016564805")) {
      return (FragmentFollowListBinding) surgeon.surgeon$dispatch("-1016564805", new Object[]{ rootView });
    }
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups go in order with id updated first; if swipeRefreshLayout is missing, the first two
    // succeed and the message names R.id.swipeRefreshLayout.
    missingId: {
      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout makes the
      // cast throw ClassCastException.
      return new FragmentFollowListBinding((FrameLayout) rootView, llEmptyView, recyclerView,
          swipeRefreshLayout);
    }
    // Gives the failing id a readable name in the exception; an unknown id throws
    // Resources.NotFoundException from getResourceName instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
