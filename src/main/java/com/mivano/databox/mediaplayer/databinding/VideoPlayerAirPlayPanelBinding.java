/*
 * Binds the AirPlay panel layout to typed fields: a LinearLayout root holding a RecyclerView and a
 * title TextView. The inflate overloads create the views and pass the root to bind. bind treats
 * the root itself as the panel and looks up the two remaining children by id, throwing with the
 * first missing id. Every method first checks the shared static $surgeonFlag through
 * InstrumentAPI.support with its own key. If supported, it returns whatever surgeon$dispatch
 * produces for its arguments.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoPlayerAirPlayPanelBinding implements ViewBinding {
  /**
   * A single static value shared by all methods and read before each body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPanelTitle;

  /**
   * panel and rootView are separate parameters, but bind passes the same object for both.
   */
  public VideoPlayerAirPlayPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panel, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvPanelTitle) {
    this.rootView = rootView;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.tvPanelTitle = tvPanelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-987177221")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-987177221", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoPlayerAirPlayPanelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1833062907")) {
      return (VideoPlayerAirPlayPanelBinding) surgeon.surgeon$dispatch("-1833062907",
          new Object[]{inflater});
    }
    // Delegates to the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerAirPlayPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2085528896")) {
      return (VideoPlayerAirPlayPanelBinding) surgeon.surgeon$dispatch("2085528896",
          new Object[]{inflater, parent, attachToParent});
    }
    // inflate runs unattached and addView handles any attach, so bind always gets the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_air_play_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerAirPlayPanelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1248455527")) {
      return (VideoPlayerAirPlayPanelBinding) surgeon.surgeon$dispatch("-1248455527",
          new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      // panel is the root cast directly, with no id lookup. The cast runs before any search, so a
      // non-LinearLayout root throws ClassCastException before any missing-view check can happen.
      LinearLayout panel = (LinearLayout) rootView;

      // id is stored before the search, so a break reports this view. If recycler_view is found
      // but tv_panel_title is not, the message names tv_panel_title.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_panel_title;
      TextView tvPanelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPanelTitle == null) {
        break missingId;
      }

      return new VideoPlayerAirPlayPanelBinding((LinearLayout) rootView, panel, recyclerView,
          tvPanelTitle);
    }
    // Reached only after a break; the stored id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
