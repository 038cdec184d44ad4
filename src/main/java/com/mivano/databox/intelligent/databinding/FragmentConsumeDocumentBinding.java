/*
 * Gives typed access to the views of the fragment_consume_document layout. The inflate overloads
 * build the view tree from that layout, and bind looks up six child views by id: all_recycle,
 * appBarLayout, llEmptyView, pullLayout, radioGroup and top_card_container. bind throws a
 * NullPointerException naming the first id it misses, and otherwise builds the binding. getRoot
 * and each static method can be diverted to the static surgeon hook for their string key. The root
 * LinearLayout fills both rootView and layoutRoot.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.intelligent.consumecontainer.document.DocumentTopCardContainerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentConsumeDocumentBinding implements ViewBinding {
  /**
   * Static hook consulted first by getRoot, both inflate overloads and bind; without reported
   * support for a key, the method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView allRecycle;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Same object as rootView, because bind takes the root itself for this field rather than
   * searching for it by id.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final DocumentTopCardContainerView topCardContainer;

  /**
   * Stores the eight references as given, with no checks; bind is the path that guarantees each
   * one was found.
   */
  public FragmentConsumeDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allRecycle, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout layoutRoot, @NonNull FrameLayout llEmptyView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RadioGroup radioGroup,
      @NonNull DocumentTopCardContainerView topCardContainer) {
    this.rootView = rootView;
    this.allRecycle = allRecycle;
    this.appBarLayout = appBarLayout;
    this.layoutRoot = layoutRoot;
    this.llEmptyView = llEmptyView;
    this.pullLayout = pullLayout;
    this.radioGroup = radioGroup;
    this.topCardContainer = topCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The local copy keeps the support check and the dispatch on one hook object.
    ISurgeon surgeon = $surgeonFlag;
    // A supporting hook receives this binding and its result, cast to LinearLayout, replaces
    // rootView.
    if (InstrumentAPI.support(surgeon, "-1130130940")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1130130940", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentConsumeDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-855733581")) {
      return (FragmentConsumeDocumentBinding) surgeon.surgeon$dispatch("-855733581", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumeDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1426707104")) {
      return (FragmentConsumeDocumentBinding) surgeon.surgeon$dispatch("1426707104",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false here, so the parent only shapes the root's layout params; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_consume_document, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumeDocumentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1743728455")) {
      return (FragmentConsumeDocumentBinding) surgeon.surgeon$dispatch("-1743728455", new Object[]{rootView});
    }
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Ids here are snake_case while the fields are camelCase: all_recycle fills allRecycle, and
      // top_card_container fills topCardContainer further down.
      id = R.id.all_recycle;
      RecyclerView allRecycle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (allRecycle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id still holds appBarLayout; this step cannot
      // reach the break, and a root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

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

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.top_card_container;
      // The view with this id must be a DocumentTopCardContainerView; any other type fails the
      // cast instead of producing a missing-view error.
      DocumentTopCardContainerView topCardContainer = (DocumentTopCardContainerView) ViewBindings.findChildViewById(rootView, id);
      if (topCardContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views; the root fills both the rootView and
      // layoutRoot arguments.
      return new FragmentConsumeDocumentBinding((LinearLayout) rootView, allRecycle, appBarLayout,
          layoutRoot, llEmptyView, pullLayout, radioGroup, topCardContainer);
    }
    // Converts the id held at the break into its resource name, so a missing top_card_container is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
