/*
 * Binds the player's more panel layout, whose root is a ScrollView, to sixteen typed child views:
 * buttons, a grid, the layoutAutoPip row with its switch and title, a PayWallRelativeLayout, and
 * brightness and volume seek bars. Both inflate overloads reach bind, which resolves the children
 * one at a time in declaration order. It builds the instance only when all are present and
 * otherwise throws with the first missing id's resource name. Every public method first offers its
 * call to the static $surgeonFlag hook and returns the hook's result when InstrumentAPI.support
 * accepts the method's key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.mediaplayer.R;
import com.google.android.material.button.MaterialButton;

public final class VideoPlayerMorePanelBinding implements ViewBinding {
  /**
   * One static hook shared by all instances and the static factories; each method checks it with
   * its own key string.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as a FrameLayout although named like a button; if the layout's view with this id is
   * another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnAudioMode;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnLike;

  @NonNull
  public final MaterialButton btnNote;

  /**
   * Also a container, a LinearLayout, rather than a MaterialButton.
   */
  @NonNull
  public final LinearLayout btnOpenByOther;

  @NonNull
  public final MaterialButton btnScale;

  @NonNull
  public final MaterialButton btnSequence;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ConstraintLayout layoutAutoPip;

  @NonNull
  public final ImageView layoutAutoPipSwitch;

  @NonNull
  public final TextView layoutAutoPipTitle;

  @NonNull
  public final MaterialButton layoutSubtitle;

  /**
   * Type from the account widgets package; bind needs the layout's view under
   * payWallRelativeLayout to be this class or a subclass.
   */
  @NonNull
  public final PayWallRelativeLayout payWallRelativeLayout;

  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final SeekBar seekBarVolume;

  /**
   * Takes every view already resolved and checks nothing, so callers that skip bind must supply
   * the non-null views themselves.
   */
  public VideoPlayerMorePanelBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout btnAudioMode, @NonNull MaterialButton btnDownload,
      @NonNull MaterialButton btnLike, @NonNull MaterialButton btnNote,
      @NonNull LinearLayout btnOpenByOther, @NonNull MaterialButton btnScale,
      @NonNull MaterialButton btnSequence, @NonNull MaterialButton btnShare,
      @NonNull GridLayout gridLayout, @NonNull ConstraintLayout layoutAutoPip,
      @NonNull ImageView layoutAutoPipSwitch, @NonNull TextView layoutAutoPipTitle,
      @NonNull MaterialButton layoutSubtitle, @NonNull PayWallRelativeLayout payWallRelativeLayout,
      @NonNull SeekBar seekBarBrightness, @NonNull SeekBar seekBarVolume) {
    this.rootView = rootView;
    this.btnAudioMode = btnAudioMode;
    this.btnDownload = btnDownload;
    this.btnLike = btnLike;
    this.btnNote = btnNote;
    this.btnOpenByOther = btnOpenByOther;
    this.btnScale = btnScale;
    this.btnSequence = btnSequence;
    this.btnShare = btnShare;
    this.gridLayout = gridLayout;
    this.layoutAutoPip = layoutAutoPip;
    this.layoutAutoPipSwitch = layoutAutoPipSwitch;
    this.layoutAutoPipTitle = layoutAutoPipTitle;
    this.layoutSubtitle = layoutSubtitle;
    this.payWallRelativeLayout = payWallRelativeLayout;
    this.seekBarBrightness = seekBarBrightness;
    this.seekBarVolume = seekBarVolume;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, it receives the binding itself as its only argument, and its
    // result is cast to ScrollView.
    if (InstrumentAPI.support(surgeon, "662757281")) {
      return (ScrollView) surgeon.surgeon$dispatch("662757281", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoPlayerMorePanelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "708248229")) {
      return (VideoPlayerMorePanelBinding) surgeon.surgeon$dispatch("708248229",
          new Object[]{inflater});
    }
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerMorePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1822521704")) {
      return (VideoPlayerMorePanelBinding) surgeon.surgeon$dispatch("-1822521704",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the inflated ScrollView as the return value. When attachToParent is
    // true, the view is added to parent afterwards, so parent must then not be null.
    View root = inflater.inflate(R.layout.video_player_more_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child still throws even though the view is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static VideoPlayerMorePanelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    // The hook gets the raw rootView, so none of the lookups or casts below run on that path.
    if (InstrumentAPI.support(surgeon, "-816828641")) {
      return (VideoPlayerMorePanelBinding) surgeon.surgeon$dispatch("-816828641",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnAudioMode;
      // Each lookup stores its id first, so a break leaves id pointing at the view that failed;
      // views after it are never searched.
      FrameLayout btnAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioMode == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnLike;
      MaterialButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnNote;
      MaterialButton btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btnOpenByOther;
      LinearLayout btnOpenByOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenByOther == null) {
        break missingId;
      }

      id = R.id.btnScale;
      MaterialButton btnScale = ViewBindings.findChildViewById(rootView, id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.btnSequence;
      MaterialButton btnSequence = ViewBindings.findChildViewById(rootView, id);
      if (btnSequence == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.layoutAutoPip;
      ConstraintLayout layoutAutoPip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPip == null) {
        break missingId;
      }

      id = R.id.layoutAutoPipSwitch;
      ImageView layoutAutoPipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPipSwitch == null) {
        break missingId;
      }

      id = R.id.layoutAutoPipTitle;
      TextView layoutAutoPipTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPipTitle == null) {
        break missingId;
      }

      id = R.id.layoutSubtitle;
      MaterialButton layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = R.id.payWallRelativeLayout;
      PayWallRelativeLayout payWallRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWallRelativeLayout == null) {
        break missingId;
      }

      id = R.id.seekBarBrightness;
      SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root must be a ScrollView or this cast
      // throws ClassCastException.
      return new VideoPlayerMorePanelBinding((ScrollView) rootView, btnAudioMode, btnDownload,
          btnLike, btnNote, btnOpenByOther, btnScale, btnSequence, btnShare, gridLayout,
          layoutAutoPip, layoutAutoPipSwitch, layoutAutoPipTitle, layoutSubtitle,
          payWallRelativeLayout, seekBarBrightness, seekBarVolume);
    }
    // Example: if the first thirteen views resolve but payWallRelativeLayout is absent, id equals
    // R.id.payWallRelativeLayout and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the name. The exception is a NullPointerException
    // rather than a lookup-specific type, so callers catching it must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
