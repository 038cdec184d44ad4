/*
 * Wraps the item_preview_audio layout, a RelativeLayout root holding an AudioInfoView and a
 * LinearLayout with ID btn_play. Its inflate and bind methods follow the same pattern as the other
 * bindings here. Each child is resolved once, the ID of the first one not found is reported in a
 * thrown exception, and the views are exposed as public final fields.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.videoplayer.AudioInfoView;

public final class ItemPreviewAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioInfoView audioInfoView;

  @NonNull
  public final LinearLayout btnPlay;

  private ItemPreviewAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioInfoView audioInfoView, @NonNull LinearLayout btnPlay) {
    this.rootView = rootView;
    this.audioInfoView = audioInfoView;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast ties the layout to the AudioInfoView class; if the XML declares another view type
      // under audioInfoView, binding throws ClassCastException here.
      AudioInfoView audioInfoView = (AudioInfoView) rootView.findViewById(R.id.audioInfoView);
      if (audioInfoView == null) {
        id = R.id.audioInfoView;
        break missingId;
      }

      LinearLayout btnPlay = (LinearLayout) rootView.findViewById(R.id.btn_play);
      if (btnPlay == null) {
        id = R.id.btn_play;
        break missingId;
      }

      return new ItemPreviewAudioBinding((RelativeLayout) rootView, audioInfoView, btnPlay);
    }
    // For example, when audioInfoView is found but btn_play is not, id holds R.id.btn_play and the
    // message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
