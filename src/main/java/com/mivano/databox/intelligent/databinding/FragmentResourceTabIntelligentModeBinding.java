/*
 * Holds typed references to the views of the fragment_resource_tab_intelligent_mode layout.
 * inflate builds the view tree, optionally adds it to a parent and hands the root to bind. bind
 * looks up seven required views by id in a fixed order, then either builds the holder or throws
 * naming the first id it could not find. Every public method first asks InstrumentAPI whether the
 * static $surgeonFlag hook supports that method's key; if so, it returns the hook's dispatch
 * result instead of running its own body.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentResourceTabIntelligentModeBinding implements ViewBinding {
  /**
   * Shared by every instance and checked at the top of each public method; a supported key sends
   * that method's arguments to surgeon$dispatch in an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The very view passed to bind, cast to FrameLayout; getRoot returns it when the hook does not
   * take over.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout networkErrorLayout;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceholderContentView viewStub;

  /**
   * Assigns the views as given, with no null checks; bind ensures each was found before calling
   * this.
   */
  public FragmentResourceTabIntelligentModeBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout layoutContent, @NonNull FrameLayout networkErrorLayout,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView,
      @NonNull PlaceholderContentView viewStub) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutContent = layoutContent;
    this.networkErrorLayout = networkErrorLayout;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The hook receives this instance as its only argument, and its result is cast to FrameLayout,
    // so it must return one.
    if (InstrumentAPI.support($surgeonFlag, "-1973823510")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("-1973823510", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static FragmentResourceTabIntelligentModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "533464869")) {
      return (FragmentResourceTabIntelligentModeBinding) $surgeonFlag.surgeon$dispatch("533464869", new Object[]{inflater});
    } else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static FragmentResourceTabIntelligentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1695673708")) {
      return (FragmentResourceTabIntelligentModeBinding) $surgeonFlag.surgeon$dispatch("-1695673708", new Object[]{inflater, parent, attachToParent});
    } else {
      // False stops the inflater from attaching, so it returns the layout's own root rather than
      // parent; a non-null parent still supplies the root's layout params.
      View root = inflater.inflate(R.layout.fragment_resource_tab_intelligent_mode, parent, false);
      if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true; because the root is added
        // before bind runs, a missing view throws after it is attached.
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static FragmentResourceTabIntelligentModeBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-128208549")) {
      return (FragmentResourceTabIntelligentModeBinding) $surgeonFlag.surgeon$dispatch("-128208549", new Object[]{rootView});
    } else {
      // On the first missing view, break out with its id still held in "id".
      int id;
      missingId: {
        // The first null lookup ends the block, so with layoutContent and pullLayout both absent,
        // only layoutContent is named.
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

        id = R.id.layoutContent;
        FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
          break missingId;
        }

        id = R.id.networkErrorLayout;
        FrameLayout networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
        if (networkErrorLayout == null) {
          break missingId;
        }

        id = R.id.pullLayout;
        SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
        if (pullLayout == null) {
          break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.viewStub;
        PlaceholderContentView viewStub = ViewBindings.findChildViewById(rootView, id);
        if (viewStub == null) {
          break missingId;
        }

        // Reached only after all seven lookups succeed; the cast throws ClassCastException if
        // rootView is not a FrameLayout.
        return new FragmentResourceTabIntelligentModeBinding((FrameLayout) rootView, appBarLayout,
            coordinatorLayout, layoutContent, networkErrorLayout, pullLayout, recyclerView, viewStub);
      }
      // Turns the held id into its full resource name; a missing recyclerView, for example, gives
      // a message ending in <package>:id/recyclerView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
