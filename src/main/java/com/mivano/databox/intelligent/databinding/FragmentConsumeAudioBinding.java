/*
 * Gives typed access to the views of the fragment_consume_audio layout, so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up twelve child views by id and throws a NullPointerException naming the first id it
 * cannot find; when all are found it passes them to the constructor. getRoot and each static
 * method first offer the call to the static surgeon hook, and return the hook's result instead
 * when InstrumentAPI reports support for that method's string key. The root ConstraintLayout is
 * stored twice, as rootView and as layoutRoot.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.uikit.widgets.circleindicator.CircleIndicatorToSnap;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentConsumeAudioBinding implements ViewBinding {
  /**
   * Static hook shared by all bindings of this class and read at the top of getRoot, both inflate
   * overloads and bind; when InstrumentAPI does not report support for a method's key, that method
   * runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Top view of the inflated layout and the value getRoot returns; bind sets it to the exact view
   * it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allRecycle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CircleIndicatorToSnap indicator;

  @NonNull
  public final TextView layoutAction;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutRecent;

  /**
   * Same object as rootView, because bind casts the root itself here instead of searching for a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final NestedScrollView llFilterEmptyView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recentRecyclerView;

  /**
   * Only stores the references; the existence checks happen in bind, so a direct caller must pass
   * non-null views taken from one inflated layout.
   */
  public FragmentConsumeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allRecycle, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CircleIndicatorToSnap indicator,
      @NonNull TextView layoutAction, @NonNull LinearLayout layoutAll,
      @NonNull LinearLayout layoutRecent, @NonNull ConstraintLayout layoutRoot,
      @NonNull FrameLayout llEmptyView, @NonNull NestedScrollView llFilterEmptyView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recentRecyclerView) {
    this.rootView = rootView;
    this.allRecycle = allRecycle;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.indicator = indicator;
    this.layoutAction = layoutAction;
    this.layoutAll = layoutAll;
    this.layoutRecent = layoutRecent;
    this.layoutRoot = layoutRoot;
    this.llEmptyView = llEmptyView;
    this.llFilterEmptyView = llFilterEmptyView;
    this.pullLayout = pullLayout;
    this.radioGroup = radioGroup;
    this.recentRecyclerView = recentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Reads the static hook once into a local, so the support check and the dispatch below use the
    // same object even if the field changes in between.
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, it gets this binding in an Object array, and its return
    // value is cast to ConstraintLayout and returned instead of rootView.
    if (InstrumentAPI.support(surgeon, "977178729")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("977178729", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentConsumeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "829781317")) {
      return (FragmentConsumeAudioBinding) surgeon.surgeon$dispatch("829781317", new Object[]{inflater});
    }
    // Passes no parent, so the root is inflated detached and its layout_ attributes get no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1787399902")) {
      return (FragmentConsumeAudioBinding) surgeon.surgeon$dispatch("-1787399902",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attaching: the parent only supplies the root's
    // layout params, and the view is added to it explicitly below.
    View root = inflater.inflate(R.layout.fragment_consume_audio, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding returned here wraps this same inflated root, whether or not it was added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConsumeAudioBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-227725975")) {
      return (FragmentConsumeAudioBinding) surgeon.surgeon$dispatch("-227725975", new Object[]{rootView});
    }
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds exactly the id that failed; for
      // example, if allRecycle and appBarLayout are found but coordinatorLayout is not, the error
      // names coordinatorLayout even when later views are missing too.
      id = R.id.allRecycle;
      // The cast assumes the view found under this id is a RecyclerView; a view of another type
      // throws ClassCastException instead of taking the missing-id path.
      RecyclerView allRecycle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (allRecycle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicatorToSnap indicator = (CircleIndicatorToSnap) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      TextView layoutAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      LinearLayout layoutAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      LinearLayout layoutRecent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      // No lookup here: the root serves as layoutRoot, so id keeps its previous value, because
      // this step cannot fail for absence (a root that is not a ConstraintLayout throws
      // ClassCastException).
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.llEmptyView;
      FrameLayout llEmptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llFilterEmptyView;
      NestedScrollView llFilterEmptyView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (llFilterEmptyView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recentRecyclerView;
      RecyclerView recentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView is cast again for the first
      // argument, so rootView and layoutRoot are the same object.
      return new FragmentConsumeAudioBinding((ConstraintLayout) rootView, allRecycle, appBarLayout,
          coordinatorLayout, indicator, layoutAction, layoutAll, layoutRecent, layoutRoot,
          llEmptyView, llFilterEmptyView, pullLayout, radioGroup, recentRecyclerView);
    }
    // Turns the failing numeric id into its full resource name in package:type/entry form, so a
    // missing radioGroup is reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads; callers get an unchecked exception,
    // never a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
