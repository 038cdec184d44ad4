/*
 * Gives typed access to the views of the fragment_consume_photos layout, whose root is a
 * FrameLayout. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * llEmptyView, pullLayout and recycler_view in that order, and throws a NullPointerException
 * naming the first one it misses. getRoot and each static method can be diverted to the static
 * surgeon hook under its own string key.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class FragmentConsumePhotosBinding implements ViewBinding {
  /**
   * Static hook checked at the start of getRoot, both inflate overloads and bind.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root for this field.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentConsumePhotosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutRoot, @NonNull FrameLayout llEmptyView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.llEmptyView = llEmptyView;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Reads the hook once, so the check and the dispatch use the same object.
    ISurgeon surgeon = $surgeonFlag;
    // A supporting hook's result, cast to FrameLayout, is returned instead of rootView.
    if (InstrumentAPI.support(surgeon, "-1913494990")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1913494990", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentConsumePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1787205825")) {
      return (FragmentConsumePhotosBinding) surgeon.surgeon$dispatch("-1787205825", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1126258656")) {
      return (FragmentConsumePhotosBinding) surgeon.surgeon$dispatch("1126258656",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates detached; the parent, when given, only provides layout params, and a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_consume_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumePhotosBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1390250937")) {
      return (FragmentConsumePhotosBinding) surgeon.surgeon$dispatch("1390250937", new Object[]{rootView});
    }
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // The cast comes before any id is set and never breaks the block, so id is assigned on every
      // path that reaches getResourceName, as Java requires; a non-FrameLayout root throws
      // ClassCastException.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.llEmptyView;
      FrameLayout llEmptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      // The id is recycler_view, while the field is named recyclerView.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root fills both rootView and
      // layoutRoot.
      return new FragmentConsumePhotosBinding((FrameLayout) rootView, layoutRoot, llEmptyView,
          pullLayout, recyclerView);
    }
    // The message names the first missing id; for example, if llEmptyView is found but pullLayout
    // is not, the error names pullLayout even if recycler_view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
