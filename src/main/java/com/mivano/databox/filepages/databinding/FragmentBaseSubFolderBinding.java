/*
 * Binds the fragment_base_sub_folder layout to typed fields: a notice view, an app bar, a
 * pull-to-refresh layout, a CatchRecyclerView and a folder-name TextView, all under a
 * RelativeLayout root. inflate builds the tree and calls bind, which finds the five children one
 * after another and throws on the first miss; the constructor then stores the results. Every
 * public method first checks InstrumentAPI.support with the static $surgeonFlag and its own key,
 * and when that accepts, it returns the result of surgeon$dispatch instead.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.CatchRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.CustomNoticeView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBaseSubFolderBinding implements ViewBinding {
  /**
   * Static and shared; each method's key decides whether that call is forwarded.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomNoticeView customNoticeView;

  @NonNull
  public final AppBarLayout docAppBarLayout;

  /**
   * This points to the root itself, because bind sets it by casting rootView, so it adds no
   * separate view.
   */
  @NonNull
  public final RelativeLayout docListContainer;

  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final CatchRecyclerView recyclerView;

  @NonNull
  public final TextView tvFolderName;

  public FragmentBaseSubFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNoticeView customNoticeView, @NonNull AppBarLayout docAppBarLayout,
      @NonNull RelativeLayout docListContainer, @NonNull SwipeRefreshLayout docPullLayout,
      @NonNull CatchRecyclerView recyclerView, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.customNoticeView = customNoticeView;
    this.docAppBarLayout = docAppBarLayout;
    this.docListContainer = docListContainer;
    this.docPullLayout = docPullLayout;
    this.recyclerView = recyclerView;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1997931142")) {
      // A forwarded call sends the receiver in the argument array and casts the returned value to
      // RelativeLayout.
      return (RelativeLayout) surgeon.surgeon$dispatch("1997931142", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBaseSubFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1108932511")) {
      return (FragmentBaseSubFolderBinding) surgeon.surgeon$dispatch("-1108932511",
          new Object[]{inflater});
    }
    // Delegates with no parent and attachToParent false, so nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSubFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1316897024")) {
      return (FragmentBaseSubFolderBinding) surgeon.surgeon$dispatch("-1316897024",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false here, so inflate returns the new root rather than the parent; the
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_sub_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSubFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2082869337")) {
      return (FragmentBaseSubFolderBinding) surgeon.surgeon$dispatch("2082869337",
          new Object[]{rootView});
    }
    // Order matters for the error: if customNoticeView exists but doc_app_bar_layout does not, id
    // still holds R.id.doc_app_bar_layout at the throw, and the pull layout, list and title are
    // never searched.
    int id;
    missingId: {
      id = R.id.customNoticeView;
      CustomNoticeView customNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (customNoticeView == null) {
        break missingId;
      }

      id = R.id.doc_app_bar_layout;
      AppBarLayout docAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (docAppBarLayout == null) {
        break missingId;
      }

      // No lookup happens here and id is unchanged; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      RelativeLayout docListContainer = (RelativeLayout) rootView;

      id = R.id.doc_pull_layout;
      SwipeRefreshLayout docPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPullLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CatchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view, so the @NonNull fields hold real
      // views.
      return new FragmentBaseSubFolderBinding((RelativeLayout) rootView, customNoticeView,
          docAppBarLayout, docListContainer, docPullLayout, recyclerView, tvFolderName);
    }
    // The id of the failed step becomes its resource name in the message, and the missing view is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
