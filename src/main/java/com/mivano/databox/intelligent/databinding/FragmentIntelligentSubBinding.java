/*
 * Gives typed access to the views of the fragment_intelligent_sub layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * treats the root itself as the pull layout and looks up recyclerView and tabLayout beneath it,
 * throwing a NullPointerException that names the first id it cannot find. getRoot and each static
 * method first give the static surgeon hook a chance to handle the call under that method's string
 * key.
 */
package com.mivano.databox.intelligent.databinding;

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
import com.mivano.databox.intelligent.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentIntelligentSubBinding implements ViewBinding {
  /**
   * Static hook read at the top of getRoot, both inflate overloads and bind.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, because the layout's root is the pull-to-refresh container, so bind
   * casts the root instead of searching by id.
   */
  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentIntelligentSubBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Reads the hook once, so support check and dispatch act on one object.
    if (InstrumentAPI.support(surgeon, "99991122")) {
      // A supporting hook's result, cast to SwipeRefreshLayout, replaces rootView.
      return (SwipeRefreshLayout) surgeon.surgeon$dispatch("99991122", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentIntelligentSubBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-84701211")) {
      return (FragmentIntelligentSubBinding) surgeon.surgeon$dispatch("-84701211", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntelligentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-547850752")) {
      return (FragmentIntelligentSubBinding) surgeon.surgeon$dispatch("-547850752",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false; the parent only shapes layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_intelligent_sub, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntelligentSubBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1551818809")) {
      return (FragmentIntelligentSubBinding) surgeon.surgeon$dispatch("-1551818809", new Object[]{rootView});
    }
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // No lookup and no id is set here; the cast cannot break the block, and a root of any other
      // type throws ClassCastException.
      SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // If recyclerView was found but this lookup fails, id holds tabLayout at the break, so the
      // error names tabLayout.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is passed as both rootView and
      // pullLayout.
      return new FragmentIntelligentSubBinding((SwipeRefreshLayout) rootView, pullLayout,
          recyclerView, tabLayout);
    }
    // Converts the id left at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
