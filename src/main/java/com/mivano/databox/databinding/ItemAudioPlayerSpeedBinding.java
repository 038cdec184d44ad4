/*
 * Binds the audio player speed item, a frame layout holding one text view for the speed. Both
 * inflate overloads lead into bind, which finds the text by id. bind exposes the text as speedText
 * and returns the frame root from getRoot.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemAudioPlayerSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView speedText;

  private ItemAudioPlayerSpeedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this item's root, not the parent. Attaching
    // afterwards calls addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_audio_player_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioPlayerSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvSpeed is absent, the break skips the constructor and the exception below names this
      // id.
      id = R.id.tvSpeed;
      TextView speedText = (TextView) rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast happens only after the text is found.
      return new ItemAudioPlayerSpeedBinding((FrameLayout) rootView, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
