/*
 * Binds R.layout.audio_countdown_dialog_fragment, a LinearLayout root with one required child
 * LinearLayout. The root is exposed both as rootView and as panel. The inflate overloads build the
 * view tree and pass its root to bind. bind checks for the child and throws if it is absent.
 * getRoot, both inflate overloads and bind first ask InstrumentAPI whether their key is supported
 * for $surgeonFlag and, if so, return the result of surgeon$dispatch.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class AudioCountdownDialogFragmentBinding implements ViewBinding {
  /**
   * Hook checked at the start of each method; a false support result lets the method's own body
   * run.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout panel;

  public AudioCountdownDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout panel) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.panel = panel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1821094684")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-1821094684", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AudioCountdownDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "601555365")) {
      return (AudioCountdownDialogFragmentBinding) $surgeonFlag.surgeon$dispatch("601555365", new Object[]{inflater});
    }
    // Inflates with a null parent and attachToParent false, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioCountdownDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "940448792")) {
      return (AudioCountdownDialogFragmentBinding) $surgeonFlag.surgeon$dispatch("940448792", new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false gives the root parent-specific layout params without
    // adding it; the explicit addView does the adding and needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_countdown_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioCountdownDialogFragmentBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1540677023")) {
      return (AudioCountdownDialogFragmentBinding) $surgeonFlag.surgeon$dispatch("1540677023", new Object[]{rootView});
    }
    int id;
    // Only R.id.linearLayout is looked up, so any failure reports that id. The panel is not
    // searched for; it is the root itself.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root layout itself serves as the panel
      LinearLayout panel = (LinearLayout) rootView;

      // rootView and panel are the same object after this call. A root that is not a LinearLayout
      // throws ClassCastException.
      return new AudioCountdownDialogFragmentBinding((LinearLayout) rootView, linearLayout, panel);
    }
    // Converts the missing id to its full resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
