/*
 * Binds the audio player screen, whose RelativeLayout root holds an AudioPlayer view, back and
 * info images, a toolbar and a TextViewMarquees file name text. bind looks up these five ids in
 * order and builds the binding only when all of them resolve. Each public field is therefore
 * non-null for the binding's whole life.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.videoplayer.AudioPlayer;
import com.mivano.databox.widgets.TextViewMarquees;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioPlayer audioPlayer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnInfo;

  /**
   * Here the toolbar id resolves to a RelativeLayout, while the album backup folder binding reads
   * the same id as a Toolbar. Each binding's field type follows its own layout.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextViewMarquees tvFileName;

  private ActivityAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioPlayer audioPlayer, @NonNull ImageView btnBack, @NonNull ImageView btnInfo,
      @NonNull RelativeLayout toolbar, @NonNull TextViewMarquees tvFileName) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.toolbar = toolbar;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches the root only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btn_info is missing, audioPlayer and btnBack are found, the third lookup returns null, and
   * the exception names the btn_info id. A root that is not a RelativeLayout passes every lookup
   * but fails the cast in the return.
   */
  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_player;
      AudioPlayer audioPlayer = rootView.findViewById(id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextViewMarquees tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ActivityAudioPlayerBinding((RelativeLayout) rootView, audioPlayer, btnBack,
          btnInfo, toolbar, tvFileName);
    }
    // Converts the kept numeric id to its package:type/entry name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
