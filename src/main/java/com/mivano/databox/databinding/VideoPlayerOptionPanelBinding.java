/*
 * Binds the option panel layout, a LinearLayout holding a close ImageView, a RecyclerView of
 * options and a title TextView, to public fields. inflate creates the tree and passes it to bind.
 * bind finds the three children by id and throws on the first missing one, so a returned binding
 * has every field set. rootLayout and getRoot are the same view.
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

public final class VideoPlayerOptionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnOptionsClose;

  @NonNull
  public final RecyclerView recyclerViewOptions;

  @NonNull
  public final TextView tvOptionsTitle;

  private VideoPlayerOptionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView btnOptionsClose,
      @NonNull RecyclerView recyclerViewOptions, @NonNull TextView tvOptionsTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnOptionsClose = btnOptionsClose;
    this.recyclerViewOptions = recyclerViewOptions;
    this.tvOptionsTitle = tvOptionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerOptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerOptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_option_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerOptionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close button, list, title. The first null breaks out with id still
    // holding that child's id, and the later lookups do not run.
    missingId: {
      id = R.id.btn_options_close;
      ImageView btnOptionsClose = rootView.findViewById(id);
      if (btnOptionsClose == null) {
        break missingId;
      }

      // The cast comes right after the first lookup, so a root that is not a LinearLayout raises
      // ClassCastException before the list and title are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.recycler_view_options;
      RecyclerView recyclerViewOptions = rootView.findViewById(id);
      if (recyclerViewOptions == null) {
        break missingId;
      }

      id = R.id.tv_options_title;
      TextView tvOptionsTitle = rootView.findViewById(id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      return new VideoPlayerOptionPanelBinding((LinearLayout) rootView, rootLayout, btnOptionsClose,
          recyclerViewOptions, tvOptionsTitle);
    }
    // Translates the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
