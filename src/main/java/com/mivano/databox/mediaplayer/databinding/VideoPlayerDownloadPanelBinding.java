/*
 * Binds the download panel layout: it inflates or receives a LinearLayout root, finds the list
 * container and the title text view by id, and keeps them with the root in final fields. The
 * inflate overloads lead into bind, which throws naming the first missing id. Each public method
 * defers to the static $surgeonFlag hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoPlayerDownloadPanelBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Not a child lookup: bind sets it to the root itself, so panel and rootView hold the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView tvPanelTitle;

  public VideoPlayerDownloadPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout panel,
      @NonNull TextView tvPanelTitle) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.panel = panel;
    this.tvPanelTitle = tvPanelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2105905879")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2105905879", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoPlayerDownloadPanelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1796431803")) {
      return (VideoPlayerDownloadPanelBinding) surgeon.surgeon$dispatch("-1796431803",
          new Object[]{inflater});
    }
    // Null parent and no attaching, so the root is created standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerDownloadPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1084458446")) {
      return (VideoPlayerDownloadPanelBinding) surgeon.surgeon$dispatch("-1084458446",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false keeps the layout root as the result. The optional addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_download_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerDownloadPanelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1197879047")) {
      return (VideoPlayerDownloadPanelBinding) surgeon.surgeon$dispatch("-1197879047",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root doubles as the panel, so no lookup or null check is needed. A root of another
      // type fails here with ClassCastException before tv_panel_title is searched.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.tv_panel_title;
      TextView tvPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelTitle == null) {
        break missingId;
      }

      return new VideoPlayerDownloadPanelBinding((LinearLayout) rootView, listContainer, panel,
          tvPanelTitle);
    }
    // If list_container is missing, the message names it even when tv_panel_title is also absent,
    // since only the first failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
