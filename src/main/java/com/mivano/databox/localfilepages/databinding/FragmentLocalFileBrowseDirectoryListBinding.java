/*
 * Wraps the inflated fragment_local_file_browse_directory_list layout: a RelativeLayout root
 * holding a path container, an empty-state layout with its title, a Lottie loading view and a
 * RecyclerView. inflate inflates the layout without attaching, adds it to the given parent only
 * when asked, and calls bind on the result. bind finds the five children by id in a set order and
 * constructs the binding, or throws NullPointerException naming the first id not found. Every
 * method first reads the static $surgeonFlag and, if InstrumentAPI.support accepts it with the
 * method's key, returns the surgeon$dispatch result in place of its own.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

public final class FragmentLocalFileBrowseDirectoryListBinding implements ViewBinding {
  /**
   * Read at the start of each method to decide whether the call is dispatched through it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Is the View passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id R.id.file_path_container; the field name differs from the
   * resource name.
   */
  @NonNull
  public final LinearLayout filePathContainer;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyViewTitle;

  public FragmentLocalFileBrowseDirectoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filePathContainer, @NonNull LinearLayout llEmptyView,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmptyViewTitle) {
    this.rootView = rootView;
    this.filePathContainer = filePathContainer;
    this.llEmptyView = llEmptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1820395860")) {
      // The dispatched result is cast to RelativeLayout; without dispatch the stored root is
      // returned.
      return (RelativeLayout) surgeon.surgeon$dispatch("-1820395860", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileBrowseDirectoryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "43241561")) {
      return (FragmentLocalFileBrowseDirectoryListBinding) surgeon.surgeon$dispatch("43241561",
          new Object[]{inflater});
    }
    // A null parent with false yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileBrowseDirectoryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-846116220")) {
      return (FragmentLocalFileBrowseDirectoryListBinding) surgeon.surgeon$dispatch("-846116220",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the returned View the layout root, since attaching through the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_local_file_browse_directory_list, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileBrowseDirectoryListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1499390429")) {
      return (FragmentLocalFileBrowseDirectoryListBinding) surgeon.surgeon$dispatch("1499390429",
          new Object[]{rootView});
    }
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in this fixed order. For example, with the path container and empty view
      // present but loadingView absent, id is R.id.loadingView when the block is exited.
      id = R.id.file_path_container;
      LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
      if (filePathContainer == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The expected class is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here.
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewTitle;
      TextView tvEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewTitle == null) {
        break missingId;
      }

      // All five children were found; this cast still throws if rootView is not a RelativeLayout.
      return new FragmentLocalFileBrowseDirectoryListBinding((RelativeLayout) rootView,
          filePathContainer, llEmptyView, loadingView, recyclerView, tvEmptyViewTitle);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
