/*
 * Binds the audio_playlist_item layout: a LinearLayout root holding an ImageView and two
 * TextViews. inflate builds the view tree, optionally adds it to a parent, and hands the root to
 * bind. bind finds the three children in order and throws on the first one missing, naming its id.
 * Every method first checks the shared static ISurgeon hook and, when it supports that method's
 * key, returns the hook's dispatched result instead of running its own body.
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

public final class AudioPlaylistItemBinding implements ViewBinding {
  /**
   * A static reference that each method copies into a local before asking InstrumentAPI whether it
   * applies.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView title;

  /**
   * Keeps the supplied views unchecked; going through bind ensures all four are non-null.
   */
  public AudioPlaylistItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView duration, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.duration = duration;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root unless the hook claims this key.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1105287042")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1105287042", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AudioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "163632375")) {
      return (AudioPlaylistItemBinding) surgeon.surgeon$dispatch("163632375",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2088603488")) {
      return (AudioPlaylistItemBinding) surgeon.surgeon$dispatch("2088603488",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates detached so that the returned view is the item root; with attachToParent true the
    // parent must be non-null, because it is used directly.
    View root = inflater.inflate(R.layout.audio_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlaylistItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1504034119")) {
      return (AudioPlaylistItemBinding) surgeon.surgeon$dispatch("-1504034119",
          new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Looks up cover, then duration, then title, leaving id at the last one tried. If cover and
    // duration are found but title is not, the break leaves id as R.id.title.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new AudioPlaylistItemBinding((LinearLayout) rootView, cover, duration, title);
    }
    // Turns the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
