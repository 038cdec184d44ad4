/*
 * Binds the fragment_backup_root_folder layout to typed fields. inflate builds the tree and passes
 * its root to bind, which looks up six children in order, takes the RelativeLayout root itself as
 * the document list container, and builds one instance. In instances built by bind, rootView and
 * docListContainer therefore refer to the same object. Before running its own body, each public
 * method hands the call to the $surgeonFlag handler through surgeon$dispatch when
 * InstrumentAPI.support accepts its key, and returns that result instead.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.CatchRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.widget.ChannelBackupHintCardView;
import com.mivano.databox.uikit.widgets.CustomNoticeView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBackupRootFolderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomNoticeView backupSpaceNotice;

  @NonNull
  public final ChannelBackupHintCardView channelBackupHintCard;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * When built by bind this is the same object as rootView. It has no lookup of its own, so it can
   * never be the view named in the missing-view error.
   */
  @NonNull
  public final RelativeLayout docListContainer;

  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final CatchRecyclerView recyclerView;

  public FragmentBackupRootFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomNoticeView backupSpaceNotice,
      @NonNull ChannelBackupHintCardView channelBackupHintCard,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout docListContainer,
      @NonNull SwipeRefreshLayout docPullLayout, @NonNull CatchRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backupSpaceNotice = backupSpaceNotice;
    this.channelBackupHintCard = channelBackupHintCard;
    this.coordinatorLayout = coordinatorLayout;
    this.docListContainer = docListContainer;
    this.docPullLayout = docPullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-1176059890")) {
      return (RelativeLayout) $surgeon.surgeon$dispatch("-1176059890", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBackupRootFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1158764421")) {
      return (FragmentBackupRootFolderBinding) $surgeon.surgeon$dispatch("1158764421", new Object[]{inflater});
    } else {
      // Same as the three-argument form with a null parent and no attaching.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static FragmentBackupRootFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "231434742")) {
      return (FragmentBackupRootFolderBinding) $surgeon.surgeon$dispatch("231434742", new Object[]{inflater, parent, attachToParent});
    } else {
      // Attach is false so the returned view is the layout root bind needs; a true attachToParent
      // requires a non-null parent for the addView call.
      View root = inflater.inflate(R.layout.fragment_backup_root_folder, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static FragmentBackupRootFolderBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "548203645")) {
      return (FragmentBackupRootFolderBinding) $surgeon.surgeon$dispatch("548203645", new Object[]{rootView});
    } else {
      // Looks up each required child; id keeps the last one tried for the error message.
      int id;
      missingId: {
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
          break missingId;
        }

        id = R.id.backupSpaceNotice;
        CustomNoticeView backupSpaceNotice = ViewBindings.findChildViewById(rootView, id);
        if (backupSpaceNotice == null) {
          // Stops at the first absent view. If appBarLayout is found but backupSpaceNotice is not,
          // id is R.id.backupSpaceNotice at the break, and its name goes into the exception.
          break missingId;
        }

        id = R.id.channelBackupHintCard;
        ChannelBackupHintCardView channelBackupHintCard = ViewBindings.findChildViewById(rootView, id);
        if (channelBackupHintCard == null) {
          break missingId;
        }

        id = R.id.coordinatorLayout;
        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (coordinatorLayout == null) {
          break missingId;
        }

        // The root view itself is the doc list container.
        RelativeLayout docListContainer = (RelativeLayout) rootView;

        // The container step sets no id, so a failure after it reports doc_pull_layout or
        // recycler_view, and never the container.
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

        // docListContainer is passed twice, as root and as container. The cast to RelativeLayout
        // already ran before the last two lookups, so a root of another type throws
        // ClassCastException even when those views are present.
        return new FragmentBackupRootFolderBinding(docListContainer, appBarLayout,
            backupSpaceNotice, channelBackupHintCard, coordinatorLayout, docListContainer,
            docPullLayout, recyclerView);
      }
      // getResourceName converts the id of the first missing view into the full resource name used
      // in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
