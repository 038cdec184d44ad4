/*
 * Binds the audio_playlist_footer layout: a FrameLayout root containing one TextView. inflate
 * creates the view tree and passes its root to bind. bind looks up the TextView and either returns
 * the binding or throws with that id's resource name. Each method first defers to the shared
 * static ISurgeon hook when the hook supports that method's key, returning the dispatched result
 * instead.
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

public final class AudioPlaylistFooterBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Holds the root and its single text child exactly as given; bind is what ensures the child is
   * present.
   */
  public AudioPlaylistFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "174347414")) {
      return (FrameLayout) surgeon.surgeon$dispatch("174347414", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AudioPlaylistFooterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1535898297")) {
      return (AudioPlaylistFooterBinding) surgeon.surgeon$dispatch("-1535898297",
          new Object[]{inflater});
    }
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlaylistFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-569278496")) {
      return (AudioPlaylistFooterBinding) surgeon.surgeon$dispatch("-569278496",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with attachToRoot false so bind receives the footer root and not the parent; the
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.audio_playlist_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlaylistFooterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1528679161")) {
      return (AudioPlaylistFooterBinding) surgeon.surgeon$dispatch("1528679161",
          new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The single required lookup; if it fails, the break leaves id as R.id.textView for the
      // message below.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and throws ClassCastException for any other
      // root type.
      return new AudioPlaylistFooterBinding((FrameLayout) rootView, textView);
    }
    // Resolves the id to its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
