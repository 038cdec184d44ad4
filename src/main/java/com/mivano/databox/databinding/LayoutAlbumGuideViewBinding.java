/*
 * Binds the layout_album_guide_view layout: three dot image views, two action text views, and a
 * LinearLayout root that is also the rootLayout field. The inflate overloads lead into bind. bind
 * builds the binding only after all five children are found.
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
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutAlbumGuideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDotLive;

  @NonNull
  public final ImageView ivDotOrigin;

  @NonNull
  public final ImageView ivDotVideo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvActionDisable;

  @NonNull
  public final TextView tvActionEnable;

  private LayoutAlbumGuideViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDotLive,
      @NonNull ImageView ivDotOrigin, @NonNull ImageView ivDotVideo,
      @NonNull LinearLayout rootView2, @NonNull TextView tvActionDisable,
      @NonNull TextView tvActionEnable) {
    this.rootView = rootView;
    this.ivDotLive = ivDotLive;
    this.ivDotOrigin = ivDotOrigin;
    this.ivDotVideo = ivDotVideo;
    this.rootLayout = rootView2;
    this.tvActionDisable = tvActionDisable;
    this.tvActionEnable = tvActionEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the returned view is the layout's root. The attachToParent
    // flag is applied by hand afterwards.
    View root = inflater.inflate(R.layout.layout_album_guide_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumGuideViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups go in declared order, and the first null stops them, leaving id set to that view's
      // id for the message.
      id = R.id.iv_dot_live;
      ImageView ivDotLive = rootView.findViewById(id);
      if (ivDotLive == null) {
        break missingId;
      }

      id = R.id.iv_dot_origin;
      ImageView ivDotOrigin = rootView.findViewById(id);
      if (ivDotOrigin == null) {
        break missingId;
      }

      id = R.id.iv_dot_video;
      ImageView ivDotVideo = rootView.findViewById(id);
      if (ivDotVideo == null) {
        break missingId;
      }

      // The root is cast after the three dot images. If those are found and the root has the wrong
      // type, ClassCastException is thrown and the two text views are never checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_action_disable;
      TextView tvActionDisable = rootView.findViewById(id);
      if (tvActionDisable == null) {
        break missingId;
      }

      id = R.id.tv_action_enable;
      TextView tvActionEnable = rootView.findViewById(id);
      if (tvActionEnable == null) {
        break missingId;
      }

      return new LayoutAlbumGuideViewBinding((LinearLayout) rootView, ivDotLive, ivDotOrigin,
          ivDotVideo, rootView2, tvActionDisable, tvActionEnable);
    }
    // For example, with only tv_action_enable absent, the message names tv_action_enable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
