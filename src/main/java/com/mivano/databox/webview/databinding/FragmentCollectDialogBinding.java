/*
 * Wraps the collect dialog layout in a holder of typed view references. `inflate` creates the
 * views from the layout resource and passes the root to `bind`. `bind` looks up the list, two
 * icons and an empty-state container by id. It also keeps the root a second time as `layoutRoot`,
 * then builds the holder. If any looked-up view is missing, `bind` throws with that view's
 * resource name. Each public method first checks the static `$surgeonFlag` handler through
 * `InstrumentAPI` and returns `surgeon$dispatch`'s cast result when its key is supported.
 */
package com.mivano.databox.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.webview.R;

public final class FragmentCollectDialogBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView collectRecycler;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final FrameLayout llEmptyView;

  public FragmentCollectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collectRecycler, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopBar, @NonNull LinearLayout layoutRoot,
      @NonNull FrameLayout llEmptyView) {
    this.rootView = rootView;
    this.collectRecycler = collectRecycler;
    this.ivClose = ivClose;
    this.ivTopBar = ivTopBar;
    this.layoutRoot = layoutRoot;
    this.llEmptyView = llEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "2077493575")) {
    return (LinearLayout) surgeon.surgeon$dispatch("2077493575", new Object[]{this});
  }

    return rootView;
  }

  @NonNull
  public static FragmentCollectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "-39853459")) {
    return (FragmentCollectDialogBinding) surgeon.surgeon$dispatch("-39853459", new Object[]{inflater});
  }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "-1461390336")) {
    return (FragmentCollectDialogBinding) surgeon.surgeon$dispatch("-1461390336", new Object[]{inflater, parent, attachToParent});
  }

    // Keeping attach false means the root returned here is the layout's own top view, not the
    // parent. Adding it to `parent` afterwards needs a non-null parent whenever `attachToParent`
    // is true.
    View root = inflater.inflate(R.layout.fragment_collect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "600437529")) {
    return (FragmentCollectDialogBinding) surgeon.surgeon$dispatch("600437529", new Object[]{rootView});
  }

    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Four children are searched in order: the list, the close icon, the top-bar icon, then the
    // empty-state frame. The first one not found stops the search, and `id` reports it.
    missingId: {
      id = R.id.collectRecycler;
      RecyclerView collectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collectRecycler == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTopBar;
      ImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      // `layoutRoot` is the root view itself, cast rather than searched, so `id` is not changed
      // and no missing case exists for it. It and `rootView` always refer to the same object, and
      // the cast throws `ClassCastException` for a non-`LinearLayout` root.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.llEmptyView;
      FrameLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      return new FragmentCollectDialogBinding((LinearLayout) rootView, collectRecycler, ivClose,
          ivTopBar, layoutRoot, llEmptyView);
    }
    // The id left from the failed lookup becomes a resource name, so an absent `llEmptyView` is
    // reported by name even though the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
