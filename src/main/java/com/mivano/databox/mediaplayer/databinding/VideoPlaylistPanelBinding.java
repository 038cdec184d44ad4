/*
 * Binds the playlist panel layout to typed references for its loading indicator, list and title.
 * inflate builds the tree from R.layout.video_playlist_panel, can attach it to a parent, and hands
 * it to bind. bind finds the children by ID or throws an exception naming the first ID it could
 * not find. Each public method first lets the shared $surgeonFlag hook take the call.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoPlaylistPanelBinding implements ViewBinding {
  /**
   * Shared by all four methods. When InstrumentAPI.support returns true for a method's key, that
   * method returns whatever surgeon$dispatch gives and skips its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * When bind creates the binding, this is the root view itself, so panel and rootView are the
   * same object.
   */
  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPanelTitle;

  /**
   * Assigns the views with no lookups or checks. bind is the path that guarantees they come from
   * one inflated layout.
   */
  public VideoPlaylistPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout panel,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPanelTitle) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.tvPanelTitle = tvPanelTitle;
  }

  /**
   * Returns the stored root unless the hook takes the call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-73012832")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-73012832", new Object[]{this});
    }

    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is created without parent layout
   * params.
   */
  @NonNull
  public static VideoPlaylistPanelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1033570203")) {
      return (VideoPlaylistPanelBinding) surgeon.surgeon$dispatch("-1033570203", new Object[]{
          inflater});
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-200769376")) {
      return (VideoPlaylistPanelBinding) surgeon.surgeon$dispatch("-200769376", new Object[]{
          inflater, parent, attachToParent});
    }

    // The parent is passed only for layout params, with attachToRoot set to false. Attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.video_playlist_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the three required children in order and stops at the first one that is absent.
   */
  @NonNull
  public static VideoPlaylistPanelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1077649895")) {
      return (VideoPlaylistPanelBinding) surgeon.surgeon$dispatch("1077649895", new Object[]{
          rootView});
    }

    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // For example, if recycler_view is absent, loadingView is found, panel is taken from the root,
    // and id holds R.id.recycler_view when the block exits.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_panel_title;
      TextView tvPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null.
      return new VideoPlaylistPanelBinding((LinearLayout) rootView, loadingView, panel,
          recyclerView, tvPanelTitle);
    }
    // getResourceName turns the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
