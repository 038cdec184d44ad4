/*
 * Binds the item_preview_audio layout. inflate builds the view tree and passes its RelativeLayout
 * root to bind, which requires an AudioInfoView and a LinearLayout play container and keeps both
 * with the root. getRoot and each static method offer the call to the shared $surgeonFlag hook
 * through InstrumentAPI and run their own body only when the key is not supported.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.music.AudioInfoView;
import com.mivano.databox.preview.R;

public final class ItemPreviewAudioBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AudioInfoView audioInfoView;

  @NonNull
  public final LinearLayout btnPlay;

  /**
   * Stores the three views as given, with no check; bind is the path that verifies them.
   */
  public ItemPreviewAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioInfoView audioInfoView, @NonNull LinearLayout btnPlay) {
    this.rootView = rootView;
    this.audioInfoView = audioInfoView;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When supported, the hook's result is cast to RelativeLayout and replaces rootView.
    if (InstrumentAPI.support(surgeon, "1241387474")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1241387474", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-155410683")) {
      return (ItemPreviewAudioBinding) surgeon.surgeon$dispatch("-155410683", new Object[]{inflater});
    }
    // Passes a null parent with no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1166982190")) {
      return (ItemPreviewAudioBinding) surgeon.surgeon$dispatch("1166982190",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching and then adds the view below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_preview_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewAudioBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1775490037")) {
      return (ItemPreviewAudioBinding) surgeon.surgeon$dispatch("1775490037", new Object[]{rootView});
    }
    int id;
    // Looks for audioInfoView and then btn_play; the first one missing ends the block with id set
    // to it.
    missingId: {
      id = R.id.audioInfoView;
      AudioInfoView audioInfoView = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoView == null) {
        break missingId;
      }

      id = R.id.btn_play;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPreviewAudioBinding((RelativeLayout) rootView, audioInfoView, btnPlay);
    }
    // Turns the missing id into its resource name so the NullPointerException message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
