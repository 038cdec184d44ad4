/*
 * Wraps the playback-speed item layout, a FrameLayout root holding a single speed TextView. The
 * inflate overloads create the root and hand it to bind, which looks up that one child and fails
 * with a named-resource NullPointerException if it is absent. A static surgeon hook can take over
 * each method by key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemAudioPlayerSpeedBinding implements ViewBinding {
  /**
   * Shared static hook. Each method passes its own key to InstrumentAPI.support, and when the key
   * is supported the dispatch result is returned in place of the local logic.
   */
  private static transient ISurgeon $surgeonFlag;
  
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final TextView tvSpeed;
  
  public ItemAudioPlayerSpeedBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "624909436")) {
      return (FrameLayout)iSurgeon.surgeon$dispatch("624909436", new Object[] { this });
    } 
    return this.rootView;
  }
  
  @NonNull
  public static ItemAudioPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1279191899")) {
      return (ItemAudioPlayerSpeedBinding)iSurgeon.surgeon$dispatch("-1279191899", new Object[] { inflater });
    } 
    // With no parent and no attaching, the caller is responsible for adding getRoot() to a
    // hierarchy later.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ItemAudioPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "890107320")) {
      return (ItemAudioPlayerSpeedBinding)iSurgeon.surgeon$dispatch("890107320", new Object[] { inflater, parent, Boolean.valueOf(attachToParent) });
    } 
    // The view is inflated unattached and added manually only when attachToParent is set. That
    // path needs a non-null parent.
    View view = inflater.inflate(R.layout.item_audio_player_speed, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ItemAudioPlayerSpeedBinding bind(@NonNull View view) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-702330305")) {
      return (ItemAudioPlayerSpeedBinding)iSurgeon.surgeon$dispatch("-702330305", new Object[] { view });
    } 
    int id = R.id.tvSpeed;
    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
    // tvSpeed is the only required child. When it is missing, the exception message uses its
    // resource name taken from the view's Resources.
    if (textView == null) {
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemAudioPlayerSpeedBinding((FrameLayout)view, textView);
  }
}
