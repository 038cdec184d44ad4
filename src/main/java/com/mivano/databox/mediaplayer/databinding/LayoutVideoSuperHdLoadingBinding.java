/*
 * Binds the super-HD loading layout, a FrameLayout root holding one TextView, so callers reach
 * both through fields. The parentless inflate forwards to the three-argument inflate, which
 * inflates the layout, adds it to the parent when asked and passes the root to bind. bind finds
 * the TextView by id and either builds the binding or throws with the id's resource name. Any
 * method can instead hand its arguments to surgeon$dispatch when InstrumentAPI reports its key as
 * supported for the shared ISurgeon.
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

public final class LayoutVideoSuperHdLoadingBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadingTextView;

  public LayoutVideoSuperHdLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingTextView) {
    this.rootView = rootView;
    this.loadingTextView = loadingTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The local copy keeps the check and the dispatch on one ISurgeon even if the static field
    // changes in between.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1020750007")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1020750007", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoSuperHdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1582935597")) {
      return (LayoutVideoSuperHdLoadingBinding) surgeon.surgeon$dispatch("1582935597",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSuperHdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "603054080")) {
      return (LayoutVideoSuperHdLoadingBinding) surgeon.surgeon$dispatch("603054080",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.layout_video_super_hd_loading, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSuperHdLoadingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-486314471")) {
      return (LayoutVideoSuperHdLoadingBinding) surgeon.surgeon$dispatch("-486314471",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the child view that was not found.
    int id;
    missingId: {
      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a FrameLayout, the type getRoot returns.
      return new LayoutVideoSuperHdLoadingBinding((FrameLayout) rootView, loadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
