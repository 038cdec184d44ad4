/*
 * Binds the audio_float_view layout to typed fields: a LinearLayout root, two ImageViews, a
 * TextView, a LinearLayout and three FrameLayouts. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. It either builds the binding from the views it found or
 * throws with the name of the first id it could not find. Every method first asks the shared
 * static ISurgeon hook whether it handles that method's key. If it does, the arguments go to
 * surgeon$dispatch and its cast result is returned in place of the method's own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class AudioFloatViewBinding implements ViewBinding {
  /**
   * Shared by every instance and static method here; each method copies it into a local before the
   * support check, so the check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout viewTime;

  @NonNull
  public final FrameLayout waveViewLine1;

  @NonNull
  public final FrameLayout waveViewLine2;

  @NonNull
  public final FrameLayout waveViewLine3;

  /**
   * Stores views that are already resolved without checking them; bind is the path that ensures
   * each one exists before this runs.
   */
  public AudioFloatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivTime, @NonNull TextView tvTime, @NonNull LinearLayout viewTime,
      @NonNull FrameLayout waveViewLine1, @NonNull FrameLayout waveViewLine2,
      @NonNull FrameLayout waveViewLine3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivTime = ivTime;
    this.tvTime = tvTime;
    this.viewTime = viewTime;
    this.waveViewLine1 = waveViewLine1;
    this.waveViewLine2 = waveViewLine2;
    this.waveViewLine3 = waveViewLine3;
  }

  /**
   * Returns the LinearLayout the layout was inflated to, unless the hook claims this key.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2139194444")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2139194444", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1569302117")) {
      return (AudioFloatViewBinding) surgeon.surgeon$dispatch("1569302117", new Object[]{inflater});
    }
    // Passes no parent and no attaching, so the root is created detached and its layout parameters
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-766323640")) {
      return (AudioFloatViewBinding) surgeon.surgeon$dispatch("-766323640",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attaching is asked for, so the parent only
    // supplies layout parameters and the returned view is the layout root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.audio_float_view, parent, false);
    if (attachToParent) {
      // The parent is marked nullable but is used here, so a caller passing attachToParent as true
      // must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFloatViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "591998991")) {
      return (AudioFloatViewBinding) surgeon.surgeon$dispatch("591998991", new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is stored before its lookup, which searches the root's descendants rather than the
    // root itself. If btnClose is found but ivTime is not, the break leaves id as R.id.ivTime and
    // none of the later views are searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewTime;
      LinearLayout viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.wave_view_line1;
      FrameLayout waveViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (waveViewLine1 == null) {
        break missingId;
      }

      id = R.id.wave_view_line2;
      FrameLayout waveViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (waveViewLine2 == null) {
        break missingId;
      }

      id = R.id.wave_view_line3;
      FrameLayout waveViewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (waveViewLine3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast requires the root itself to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new AudioFloatViewBinding((LinearLayout) rootView, btnClose, ivTime, tvTime, viewTime,
          waveViewLine1, waveViewLine2, waveViewLine3);
    }
    // Converts the numeric id into its full resource name, so the exception names the view in the
    // layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
