/*
 * Binds the ad-banner layout, a FrameLayout root with one TextView, to final fields. The
 * parentless inflate forwards to the full inflate, which inflates the layout, adds it to the
 * parent if asked and passes the root to bind. bind finds the TextView by id or throws. Any method
 * lets the shared ISurgeon take the call through surgeon$dispatch when InstrumentAPI supports that
 * method's key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoAdBannerBinding implements ViewBinding {
  /**
   * Read into a local at the top of each method, so that method's support check and dispatch use
   * the same value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  public VideoAdBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "960181597")) {
      return (FrameLayout) surgeon.surgeon$dispatch("960181597", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1347551915")) {
      return (VideoAdBannerBinding) surgeon.surgeon$dispatch("-1347551915",
          new Object[]{inflater});
    }
    // Yields a detached root whose layout_* attributes are not applied, because there is no parent
    // to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-884512256")) {
      return (VideoAdBannerBinding) surgeon.surgeon$dispatch("-884512256",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.video_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdBannerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-612989287")) {
      return (VideoAdBannerBinding) surgeon.surgeon$dispatch("-612989287",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the child view that was not found.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast requires the bound view to be the layout's FrameLayout root, not the
      // TextView or another child.
      return new VideoAdBannerBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
