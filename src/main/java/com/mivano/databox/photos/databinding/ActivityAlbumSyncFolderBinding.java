/*
 * Holds typed references to the views of the activity_album_sync_folder layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind, which looks up five
 * children by id and hands them with the root to the constructor. Each static method and getRoot
 * first offers the call to $surgeonFlag through InstrumentAPI.support, and when that succeeds it
 * returns the dispatch result instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivityAlbumSyncFolderBinding implements ViewBinding {
  /**
   * One static value consulted by all methods; each call reads it into a local before checking
   * support.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final TextView actionSelect;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView startSync;

  @NonNull
  public final TextView title;

  /**
   * Stores references only; bind is where each child is checked for presence before this runs.
   */
  public ActivityAlbumSyncFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBack, @NonNull TextView actionSelect,
      @NonNull RecyclerView recycler, @NonNull TextView startSync, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionSelect = actionSelect;
    this.recycler = recycler;
    this.startSync = startSync;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-955962678")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-955962678", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSyncFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1970736415")) {
      return (ActivityAlbumSyncFolderBinding) surgeon.surgeon$dispatch(
          "-1970736415", new Object[]{inflater});
    }
    // A null parent with no attach leaves the returned root detached and without parent-built
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSyncFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "248098824")) {
      return (ActivityAlbumSyncFolderBinding) surgeon.surgeon$dispatch(
          "248098824", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so the layout's root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_album_sync_folder, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSyncFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1763118641")) {
      return (ActivityAlbumSyncFolderBinding) surgeon.surgeon$dispatch(
          "-1763118641", new Object[]{rootView});
    }
    // Each missing child breaks out with its id, which is then reported.
    int id;
    // The first null lookup in this order breaks out, so later ids go unchecked. For example, a
    // missing recycler is reported even if start_sync is also absent.
    missingId: {
      id = R.id.action_back;
      // The generic lookup result is cast on assignment, so a view with this id but another class
      // throws ClassCastException.
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_select;
      TextView actionSelect = ViewBindings.findChildViewById(rootView, id);
      if (actionSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.start_sync;
      TextView startSync = ViewBindings.findChildViewById(rootView, id);
      if (startSync == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityAlbumSyncFolderBinding((LinearLayout) rootView, actionBack, actionSelect,
          recycler, startSync, title);
    }
    // id still holds the lookup that failed, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
