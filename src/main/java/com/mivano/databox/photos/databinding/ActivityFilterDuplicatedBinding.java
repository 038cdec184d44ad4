/*
 * Binds the views of the activity_filter_duplicated layout: a FrameLayout root holding an app bar,
 * several text views, an icon text view, a RecyclerView, a RelativeLayout and an included
 * empty-view layout. Callers either use one of the two inflate methods, which both end in bind, or
 * pass an already inflated root to bind directly. bind looks up each required child by id and
 * fails on the first one that is absent, so a returned instance has all eleven child fields set.
 * Each method first offers the call to the static surgeon hook.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFilterDuplicatedBinding implements ViewBinding {
  /**
   * Static hook that every method here reads into a local before asking InstrumentAPI whether to
   * forward the call to it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView backup;

  @NonNull
  public final TextView backupAll;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final DtIconFontTextView close;

  /**
   * Holds the binding object of the included empty-view layout rather than the view itself, so
   * that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutAlbumEmptyViewBinding emptyView;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references it is given and does no lookups, so code that builds an instance
   * directly must supply views from the matching layout.
   */
  public ActivityFilterDuplicatedBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView backup, @NonNull TextView backupAll,
      @NonNull TextView btnCancel, @NonNull TextView btnSelectAll,
      @NonNull DtIconFontTextView close, @NonNull LayoutAlbumEmptyViewBinding emptyView,
      @NonNull TextView largeTitle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backup = backup;
    this.backupAll = backupAll;
    this.btnCancel = btnCancel;
    this.btnSelectAll = btnSelectAll;
    this.close = close;
    this.emptyView = emptyView;
    this.largeTitle = largeTitle;
    this.recyclerView = recyclerView;
    this.toolbarsRl = toolbarsRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support accepts this method's key, the hook receives the arguments as an Object array
    // and its result is cast to the return type, so the lines below are skipped.
    if (InstrumentAPI.support(surgeon, "1119323727")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1119323727", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityFilterDuplicatedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1541816707")) {
      return (ActivityFilterDuplicatedBinding) surgeon.surgeon$dispatch("-1541816707", new Object[]{inflater});
    }
    // Passing a null parent and false returns a root that is neither attached to anything nor
    // given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterDuplicatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1888580028")) {
      return (ActivityFilterDuplicatedBinding) surgeon.surgeon$dispatch("-1888580028",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false lets the parent supply layout parameters while attaching
    // is left to the explicit addView below; when attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_filter_duplicated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterDuplicatedBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1540505955")) {
      return (ActivityFilterDuplicatedBinding) surgeon.surgeon$dispatch("-1540505955", new Object[]{rootView});
    }
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // Children are checked in a fixed order, so if both app_bar and backup are absent, the message
    // names only app_bar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backup;
      TextView backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.backup_all;
      TextView backupAll = ViewBindings.findChildViewById(rootView, id);
      if (backupAll == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.close;
      DtIconFontTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Kept as a plain View because the included layout is bound through its own binding class
      // right after the null check.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutAlbumEmptyViewBinding binding_emptyView = LayoutAlbumEmptyViewBinding.bind(emptyView);

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityFilterDuplicatedBinding((FrameLayout) rootView, appBar, backup, backupAll,
          btnCancel, btnSelectAll, close, binding_emptyView, largeTitle, recyclerView, toolbarsRl,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
