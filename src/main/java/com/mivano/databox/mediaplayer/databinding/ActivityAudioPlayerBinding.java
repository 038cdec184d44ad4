/*
 * Binds R.layout.activity_audio_player, a RelativeLayout root with six required children: an
 * AudioPlayerView, two ImageViews, a nested RelativeLayout, a TextViewMarquees and two TextViews.
 * The inflate overloads create the view tree and pass the root to bind. bind looks the children up
 * one by one in a fixed order and stops at the first absent one, throwing with its resource name;
 * when all are found it calls the constructor. getRoot, both inflate overloads and bind each check
 * InstrumentAPI with their own key first and, when it is supported, return the result of
 * surgeon$dispatch instead.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.mediaplayer.music.AudioPlayerView;
import com.mivano.databox.uikit.widgets.TextViewMarquees;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * Hook read before each method body; while support is false for a key, the method's own code
   * runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AudioPlayerView audioPlayer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextViewMarquees tvFileName;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvSubtitle;

  public ActivityAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioPlayerView audioPlayer, @NonNull ImageView btnBack, @NonNull ImageView btnInfo,
      @NonNull RelativeLayout toolbar, @NonNull TextViewMarquees tvFileName,
      @NonNull TextView tvMark, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.toolbar = toolbar;
    this.tvFileName = tvFileName;
    this.tvMark = tvMark;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "326969998")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("326969998", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "2049027537")) {
      return (ActivityAudioPlayerBinding) $surgeonFlag.surgeon$dispatch("2049027537", new Object[]{inflater});
    }
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1414812288")) {
      return (ActivityAudioPlayerBinding) $surgeonFlag.surgeon$dispatch("-1414812288", new Object[]{inflater, parent, attachToParent});
    }
    // parent is passed only so the inflater can produce matching layout params; attachToRoot stays
    // false so that adding the root depends on attachToParent alone. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1151154983")) {
      return (ActivityAudioPlayerBinding) $surgeonFlag.surgeon$dispatch("-1151154983", new Object[]{rootView});
    }
    int id;
    // Lookups run in this order: audio_player, btn_back, btn_info, toolbar, tv_file_name, tv_mark,
    // tv_subtitle. id always holds the id being tried, so the break reports the first missing one.
    // For example, if only tv_mark is absent, the first five lookups succeed and id is
    // R.id.tv_mark at the break.
    missingId: {
      id = R.id.audio_player;
      AudioPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      // ViewBindings.findChildViewById is generic, so the AudioPlayerView, RelativeLayout and
      // TextViewMarquees results are typed by their variables without casts.
      TextViewMarquees tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the inflated root is some
      // other type.
      return new ActivityAudioPlayerBinding((RelativeLayout) rootView, audioPlayer, btnBack,
          btnInfo, toolbar, tvFileName, tvMark, tvSubtitle);
    }
    // The resource name of the first id that failed becomes the suffix of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
