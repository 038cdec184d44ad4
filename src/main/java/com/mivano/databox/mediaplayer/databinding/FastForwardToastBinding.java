/*
 * Wraps the fast-forward toast layout, exposing its image and text views. The layout's children
 * are inflated straight into a caller-supplied parent, and that parent then becomes the binding's
 * root. Both steps go through the shared surgeon hook before running locally.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class FastForwardToastBinding implements ViewBinding {
  /**
   * Static hook checked with a per-method key. If the key is supported, the hook's dispatch result
   * replaces the method's local body.
   */
  private static transient ISurgeon $surgeonFlag;
  
  @NonNull
  public final View rootView;
  
  @NonNull
  public final ImageView imageView;
  
  @NonNull
  public final TextView tvToastFastPlaying;
  
  public FastForwardToastBinding(@NonNull View rootView, @NonNull ImageView imageView, @NonNull TextView tvToastFastPlaying) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvToastFastPlaying = tvToastFastPlaying;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-157100764")) {
      return (View)iSurgeon.surgeon$dispatch("-157100764", new Object[] { this });
    } 
    return this.rootView;
  }
  
  /**
   * This is the only inflate form, and it requires a parent, because the inflated views are added
   * directly into that parent.
   */
  @NonNull
  public static FastForwardToastBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-580287194")) {
      return (FastForwardToastBinding)iSurgeon.surgeon$dispatch("-580287194", new Object[] { inflater, parent });
    } 
    if (parent != null) {
      // This two-argument inflate attaches to parent, so bind searches parent for the children.
      // The resulting rootView is therefore parent, not a newly created view.
      inflater.inflate(R.layout.fast_forward_toast, parent);
      return bind(parent);
    } 
    // A null parent fails here with the message "parent" before anything is inflated.
    throw new NullPointerException("parent");
  }
  
  @NonNull
  public static FastForwardToastBinding bind(@NonNull View view) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1211421771")) {
      return (FastForwardToastBinding)iSurgeon.surgeon$dispatch("-1211421771", new Object[] { view });
    } 
    // image_view is checked first and tvToastFastPlaying second. id keeps the ID of the first one
    // that is missing, so the exception names that resource.
    int id = R.id.image_view;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
    if (imageView != null) {
      id = R.id.tvToastFastPlaying;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView != null)
        return new FastForwardToastBinding(view, imageView, textView); 
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
