/*
 * Binds the video_player_op_banner layout: a LinearLayout root with a close ImageView, a btnGo
 * text view, and title and subtitle text views, each found by id and kept in a final field. The
 * inflate overloads lead to bind, which throws with the first missing id. Every public method
 * first hands the call to the static $surgeonFlag hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.mediaplayer.databinding;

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
import com.mivano.databox.mediaplayer.R;

public final class VideoPlayerOpBannerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnGo is a TextView, not a button; bind casts the view found under R.id.btnGo to TextView.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public VideoPlayerOpBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnGo, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGo = btnGo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2041442252")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-2041442252", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoPlayerOpBannerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "991579603")) {
      return (VideoPlayerOpBannerBinding) surgeon.surgeon$dispatch("991579603",
          new Object[]{inflater});
    }
    // No parent and no attaching: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerOpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "6557344")) {
      return (VideoPlayerOpBannerBinding) surgeon.surgeon$dispatch("6557344",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so the returned view is the banner's own root. Attaching is done
    // separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_player_op_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerOpBannerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-176544455")) {
      return (VideoPlayerOpBannerBinding) surgeon.surgeon$dispatch("-176544455",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Lookups go btnClose, btnGo, tvSubtitle, tvTitle; the first one missing ends the block.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGo;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new VideoPlayerOpBannerBinding((LinearLayout) rootView, btnClose, btnGo, tvSubtitle,
          tvTitle);
    }
    // If only tvTitle is missing, id is R.id.tvTitle and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
