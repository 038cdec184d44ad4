/*
 * Gives typed access to the views of the layout_album_guide_view layout: a LinearLayout root with
 * three ImageViews, ivDotLive, ivDotOrigin and ivDotVideo, and two TextViews, tvActionDisable and
 * tvActionEnable. Both inflate overloads end in bind, which looks up the five children in a fixed
 * order and throws for the first one absent. getRoot, both inflate overloads and bind check
 * InstrumentAPI.support with their own key before anything else; on true they return what
 * $surgeonFlag.surgeon$dispatch gives for their arguments and skip their body.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAlbumGuideViewBinding implements ViewBinding {
  /**
   * Static and shared; the class only reads it when deciding whether to dispatch.
   */
  private static transient ISurgeon $surgeonFlag;


  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDotLive;

  @NonNull
  public final ImageView ivDotOrigin;

  @NonNull
  public final ImageView ivDotVideo;

  @NonNull
  public final TextView tvActionDisable;

  @NonNull
  public final TextView tvActionEnable;

  /**
   * Every argument is stored as given; bind is the path that supplies views already checked for
   * presence.
   */
  public LayoutAlbumGuideViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDotLive, @NonNull ImageView ivDotOrigin, @NonNull ImageView ivDotVideo,
      @NonNull TextView tvActionDisable, @NonNull TextView tvActionEnable) {
    this.rootView = rootView;
    this.ivDotLive = ivDotLive;
    this.ivDotOrigin = ivDotOrigin;
    this.ivDotVideo = ivDotVideo;
    this.tvActionDisable = tvActionDisable;
    this.tvActionEnable = tvActionEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"2072322629")) {
      return ((LinearLayout) $surgeonFlag.surgeon$dispatch("2072322629",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static LayoutAlbumGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"1899132213")) {
      return ((LayoutAlbumGuideViewBinding) $surgeonFlag.surgeon$dispatch("1899132213",new Object[]{inflater}));
    }
    // Same as the three-argument overload with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"11657796")) {
      return ((LayoutAlbumGuideViewBinding) $surgeonFlag.surgeon$dispatch("11657796",new Object[]{inflater, parent, attachToParent}));
    }
    // Passing false keeps root as the inflated LinearLayout rather than parent, which bind
    // requires; attaching is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_album_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumGuideViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"1032651293")) {
      return ((LayoutAlbumGuideViewBinding) $surgeonFlag.surgeon$dispatch("1032651293",new Object[]{rootView}));
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order live, origin, video, disable, enable, and the first null breaks to
    // the throw. If iv_dot_live and iv_dot_video are both missing, id is still R.id.iv_dot_live at
    // the break, so only that one is named.
    missingId: {
      id = R.id.iv_dot_live;
      ImageView ivDotLive = ViewBindings.findChildViewById(rootView, id);
      if (ivDotLive == null) {
        break missingId;
      }

      id = R.id.iv_dot_origin;
      ImageView ivDotOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivDotOrigin == null) {
        break missingId;
      }

      id = R.id.iv_dot_video;
      ImageView ivDotVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDotVideo == null) {
        break missingId;
      }

      id = R.id.tv_action_disable;
      TextView tvActionDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDisable == null) {
        break missingId;
      }

      id = R.id.tv_action_enable;
      TextView tvActionEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEnable == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new LayoutAlbumGuideViewBinding((LinearLayout) rootView, ivDotLive, ivDotOrigin,
          ivDotVideo, tvActionDisable, tvActionEnable);
    }
    // Turns the failing id into its resource name so the message points at the view in the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
