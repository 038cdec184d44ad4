/*
 * Binds the video_player_panel layout to a close button, a RecyclerView and a title TextView, and
 * also exposes its root LinearLayout as container. inflate inflates the layout and passes the root
 * to bind. bind finds each child by ID, stops at the first one missing and throws a
 * NullPointerException naming it; otherwise it builds the binding through the private constructor.
 */
package com.mivano.databox.databinding;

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

import com.mivano.databox.R;

public final class VideoPlayerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * This is the same object as rootView: bind assigns the root itself here instead of looking up a
   * child, so getRoot() and container are interchangeable.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView panelTitle;

  private VideoPlayerPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView panelTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.recyclerView = recyclerView;
    this.panelTitle = panelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs. The manual addView
    // below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.video_player_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly, so a root that is
      // not a LinearLayout throws ClassCastException at this point, before recycler_view and
      // tv_panel_title are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_panel_title;
      TextView panelTitle = (TextView) rootView.findViewById(id);
      if (panelTitle == null) {
        break missingId;
      }

      return new VideoPlayerPanelBinding((LinearLayout) rootView, btnClose, container, recyclerView,
          panelTitle);
    }
    // id still holds the last ID tried; for example, a layout without tv_panel_title reaches this
    // point with id equal to R.id.tv_panel_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
