/*
 * Gives typed access to a layout whose root is a SwipeRefreshLayout holding a RecyclerView.
 * inflate builds the view tree from R.layout.fragment_follow_recommended_list, attaches it if
 * asked, and passes it to bind. bind looks up the required child and throws a NullPointerException
 * naming the ID if it is absent. Each public method first asks InstrumentAPI.support whether
 * $surgeonFlag handles that method's key; when it returns true, the result of surgeon$dispatch is
 * cast and returned instead of running the body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentFollowRecommendedListBinding implements ViewBinding {
  /**
   * Static, so one value is shared by every instance and checked at the top of each method below.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentFollowRecommendedListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1715958761")) {
			return (SwipeRefreshLayout) ($surgeonFlag.surgeon$dispatch("1715958761", new Object[]{this})) ;
		}

    return rootView;
  }

  @NonNull
  public static FragmentFollowRecommendedListBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-17944979")) {
			return (FragmentFollowRecommendedListBinding) ($surgeonFlag.surgeon$dispatch("-17944979", new Object[]{inflater})) ;
		}

    // No parent is passed, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowRecommendedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "155000064")) {
			return (FragmentFollowRecommendedListBinding) ($surgeonFlag.surgeon$dispatch("155000064", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)})) ;
		}

    // Passing parent with attach set to false lets the root take layout params from parent while
    // inflate still returns the layout's own root, which bind needs. The addView below then
    // attaches it. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_recommended_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowRecommendedListBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1439560473")) {
			return (FragmentFollowRecommendedListBinding) ($surgeonFlag.surgeon$dispatch("1439560473", new Object[]{rootView})) ;
		}

    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentFollowRecommendedListBinding((SwipeRefreshLayout) rootView, recyclerView, 
          swipeRefreshLayout);
    }
    // getResourceName gives the full name in package:id/entry form, so a missing recycler view is
    // reported with an ID ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
