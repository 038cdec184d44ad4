/*
 * Wraps the audio_float_view_container layout, whose root is itself an AudioPlayerFloatView. The
 * binding therefore holds only that root and performs no child lookups. inflate creates the view
 * and hands it to bind, which rejects null and casts it. Each method first offers its call to the
 * shared static ISurgeon hook and returns the hook's result when the hook claims that key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.mediaplayer.music.banner.AudioPlayerFloatView;

public final class AudioFloatViewContainerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final AudioPlayerFloatView rootView;

  /**
   * The root is the only view kept; any children are reached through AudioPlayerFloatView itself.
   */
  public AudioFloatViewContainerBinding(@NonNull AudioPlayerFloatView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AudioPlayerFloatView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-358779116")) {
      return (AudioPlayerFloatView) surgeon.surgeon$dispatch("-358779116", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AudioFloatViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "765477101")) {
      return (AudioFloatViewContainerBinding) surgeon.surgeon$dispatch("765477101",
          new Object[]{inflater});
    }
    // Inflates detached with no parent, so the root's layout parameters are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFloatViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "462455232")) {
      return (AudioFloatViewContainerBinding) surgeon.surgeon$dispatch("462455232",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached and added by hand so that root stays the inflated view; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_float_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFloatViewContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1031707161")) {
      return (AudioFloatViewContainerBinding) surgeon.surgeon$dispatch("1031707161",
          new Object[]{rootView});
    }
    // With no child lookups to fail first, this explicit check gives a null root an exception that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than an AudioPlayerFloatView.
    return new AudioFloatViewContainerBinding((AudioPlayerFloatView) rootView);
  }
}
