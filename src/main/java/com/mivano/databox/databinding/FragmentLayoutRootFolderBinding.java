/*
 * Binds R.layout.fragment_layout_root_folder: a RelativeLayout holding a SwipeRefreshLayout, a
 * RecyclerView and a folder-name TextView. Callers either go through inflate, which hands off to
 * bind, or call bind on an existing tree. bind checks the three children in turn and builds the
 * binding only when all of them are found. rootLayout and root both end up as the same top view.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentLayoutRootFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from tv_folder_name, so renaming this field does not change which view is looked up.
   */
  @NonNull
  public final TextView folderName;

  private FragmentLayoutRootFolderBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull SwipeRefreshLayout docPullLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView folderName) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.docPullLayout = docPullLayout;
    this.recyclerView = recyclerView;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLayoutRootFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutRootFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; if attachToParent is true and the parent is null,
    // the call fails there before bind runs.
    View root = inflater.inflate(R.layout.fragment_layout_root_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRootFolderBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type throws ClassCastException
    // instead of the missing-view error.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    // On a missing view, id holds the ID that was not found.
    int id;
    // The order is doc_pull_layout, recycler_view, tv_folder_name; if the second and third are
    // both absent, the message names recycler_view, because the block exits at the first failure.
    missingId: {
      id = R.id.doc_pull_layout;
      SwipeRefreshLayout docPullLayout = rootView.findViewById(id);
      if (docPullLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      return new FragmentLayoutRootFolderBinding((RelativeLayout) rootView, rootLayout, docPullLayout,
          recyclerView, folderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
