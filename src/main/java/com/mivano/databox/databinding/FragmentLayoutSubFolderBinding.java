/*
 * Binds R.layout.fragment_layout_sub_folder: a RelativeLayout root with a CustomNoticeView, an
 * AppBarLayout, a SwipeRefreshLayout, a RecyclerView and a folder-name TextView. inflate builds
 * the tree and hands it to bind, which finds the five children by ID and returns a binding only if
 * all of them exist. rootLayout is the root view itself, so the binding holds that view under both
 * root and rootLayout.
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
import com.mivano.databox.widgets.CustomNoticeView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentLayoutSubFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CustomNoticeView customNoticeView;

  @NonNull
  public final AppBarLayout docAppBarLayout;

  /**
   * Not looked up by ID: bind sets it to the cast root, so it and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView folderName;

  private FragmentLayoutSubFolderBinding(@NonNull RelativeLayout root,
      @NonNull CustomNoticeView customNoticeView, @NonNull AppBarLayout docAppBarLayout,
      @NonNull RelativeLayout rootLayout, @NonNull SwipeRefreshLayout docPullLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView folderName) {
    this.root = root;
    this.customNoticeView = customNoticeView;
    this.docAppBarLayout = docAppBarLayout;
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
  public static FragmentLayoutSubFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutSubFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the attach, if requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_sub_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutSubFolderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The order is customNoticeView, doc_app_bar_layout, doc_pull_layout, recycler_view,
    // tv_folder_name, and nothing after the first null is checked.
    missingId: {
      id = R.id.customNoticeView;
      CustomNoticeView customNoticeView = rootView.findViewById(id);
      if (customNoticeView == null) {
        break missingId;
      }

      id = R.id.doc_app_bar_layout;
      AppBarLayout docAppBarLayout = rootView.findViewById(id);
      if (docAppBarLayout == null) {
        break missingId;
      }

      // The cast sits after the first two lookups, so a missing notice view or app bar is reported
      // before a root of the wrong type raises ClassCastException; moving this line changes which
      // error a broken layout produces.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      return new FragmentLayoutSubFolderBinding((RelativeLayout) rootView, customNoticeView,
          docAppBarLayout, rootLayout, docPullLayout, recyclerView, folderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
