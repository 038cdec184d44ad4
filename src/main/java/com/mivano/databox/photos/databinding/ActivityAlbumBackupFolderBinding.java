/*
 * Gives typed access to the activity_album_backup_folder layout: back and save actions, a
 * select-all checkbox, a RelativeLayout row, a SwipeRefreshLayout, a RecyclerView and a title, all
 * under a LinearLayout root. Data flows one way: the layout is inflated, its root goes to bind,
 * and bind either returns a fully populated set of final references or throws. Each method first
 * defers to the static dispatcher when it supports that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivityAlbumBackupFolderBinding implements ViewBinding {
  /**
   * Holds the dispatcher consulted before each method body; it is static, so one value applies to
   * every binding of this class.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final CheckBox cbSelectedAll;

  @NonNull
  public final RelativeLayout llAll;

  @NonNull
  public final SwipeRefreshLayout recycleBinPullLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Assigns the fields in parameter order; several parameters share a type (actionSave and title
   * are both TextView), so swapped arguments still compile but put the views in the wrong fields.
   */
  public ActivityAlbumBackupFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBack, @NonNull TextView actionSave,
      @NonNull CheckBox cbSelectedAll, @NonNull RelativeLayout llAll,
      @NonNull SwipeRefreshLayout recycleBinPullLayout, @NonNull RecyclerView recycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionSave = actionSave;
    this.cbSelectedAll = cbSelectedAll;
    this.llAll = llAll;
    this.recycleBinPullLayout = recycleBinPullLayout;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1553122365")) {
      // The forwarded argument is this binding, and the dispatcher's result stands in for
      // rootView.
      return (LinearLayout) surgeon.surgeon$dispatch("-1553122365", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "919751425")) {
      return (ActivityAlbumBackupFolderBinding) surgeon.surgeon$dispatch("919751425",
          new Object[]{inflater});
    }
    // Equivalent to inflate(inflater, null, false): the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1675739414")) {
      return (ActivityAlbumBackupFolderBinding) surgeon.surgeon$dispatch("1675739414",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent, when given, only supplies layout params here; attachment happens in the next
    // step if it is requested.
    View root = inflater.inflate(R.layout.activity_album_backup_folder, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBackupFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1577001565")) {
      return (ActivityAlbumBackupFolderBinding) surgeon.surgeon$dispatch("1577001565",
          new Object[]{rootView});
    }
    // On the first missing view, leaves the block with its id still in `id`.
    int id;
    // Example: with action_back, action_save and cbSelectedAll present but llAll absent, the
    // fourth check breaks out with id equal to R.id.llAll, and the three views already found are
    // discarded.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.cbSelectedAll;
      CheckBox cbSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedAll == null) {
        break missingId;
      }

      id = R.id.llAll;
      RelativeLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.recycleBinPullLayout;
      // ViewBindings.findChildViewById searches below rootView, so this wrapper and the recycler
      // at the next step are found separately by their own ids whatever their nesting.
      SwipeRefreshLayout recycleBinPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinPullLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAlbumBackupFolderBinding((LinearLayout) rootView, actionBack, actionSave,
          cbSelectedAll, llAll, recycleBinPullLayout, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the one view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
