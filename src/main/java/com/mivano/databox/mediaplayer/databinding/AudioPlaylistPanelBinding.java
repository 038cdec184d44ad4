/*
 * Wraps the audio playlist panel layout so callers get typed references to its close button,
 * loading indicator, list and root LinearLayout instead of searching the view tree themselves.
 * Both inflate overloads lead to bind, which looks up each required child by ID and builds the
 * binding. A missing child ends in a NullPointerException that names the resource. Every method
 * first checks the shared static surgeon hook, which can take over the call.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class AudioPlaylistPanelBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and static methods here. Each method asks
   * InstrumentAPI.support with its own key. When the key is supported, the method returns the
   * hook's surgeon$dispatch result, cast to its return type, and the rest of the body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;
  
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final TextView btnClose;
  
  @NonNull
  public final ProgressBar loadingView;
  
  /**
   * This is the same LinearLayout as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final LinearLayout panel;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  public AudioPlaylistPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull ProgressBar loadingView, @NonNull LinearLayout panel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loadingView = loadingView;
    this.panel = panel;
    this.recyclerView = recyclerView;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-663290245")) {
      return (LinearLayout)iSurgeon.surgeon$dispatch("-663290245", new Object[] { this });
    } 
    return this.rootView;
  }
  
  @NonNull
  public static AudioPlaylistPanelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1616455227")) {
      return (AudioPlaylistPanelBinding)iSurgeon.surgeon$dispatch("-1616455227", new Object[] { inflater });
    } 
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static AudioPlaylistPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "150354602")) {
      return (AudioPlaylistPanelBinding)iSurgeon.surgeon$dispatch("150354602", new Object[] { inflater, parent, Boolean.valueOf(attachToParent) });
    } 
    // The layout is always inflated unattached and added afterwards, so bind always gets the
    // inflated root itself. When attachToParent is true, parent must not be null.
    View view = inflater.inflate(R.layout.audio_playlist_panel, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static AudioPlaylistPanelBinding bind(@NonNull View view) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1843185743")) {
      return (AudioPlaylistPanelBinding)iSurgeon.surgeon$dispatch("-1843185743", new Object[] { view });
    } 
    // id is reassigned before each lookup, so on failure it still holds the ID that was not found.
    // For example, if btnClose and loadingView are found but recycler_view is not, the exception
    // names recycler_view.
    int id = R.id.btnClose;
    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
    if (textView != null) {
      id = R.id.loadingView;
      ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
      if (progressBar != null) {
        // The root itself must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout)view;
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (recyclerView != null)
          return new AudioPlaylistPanelBinding(linearLayout, textView, progressBar, linearLayout, recyclerView); 
      } 
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
