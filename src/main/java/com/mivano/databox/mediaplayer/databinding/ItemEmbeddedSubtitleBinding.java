/*
 * Wraps the embedded-subtitle item layout, whose root is itself a TextView. The inflate overloads
 * pass the inflated root to bind. bind wraps that root directly without any child lookup, so the
 * class exposes the same view under two names. A static surgeon hook can replace each method's
 * behaviour by key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemEmbeddedSubtitleBinding implements ViewBinding {
  /**
   * Static hook queried by every method with a key of its own. When support returns true, the
   * hook's dispatch result is used instead of the code that follows.
   */
  private static transient ISurgeon $surgeonFlag;
  
  @NonNull
  public final TextView rootView;
  
  /**
   * This is the same TextView object as rootView, because bind passes the root for both
   * parameters.
   */
  @NonNull
  public final TextView tvEmbeddedSubtitle;
  
  public ItemEmbeddedSubtitleBinding(@NonNull TextView rootView, @NonNull TextView tvEmbeddedSubtitle) {
    this.rootView = rootView;
    this.tvEmbeddedSubtitle = tvEmbeddedSubtitle;
  }
  
  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-352113697")) {
      return (TextView)iSurgeon.surgeon$dispatch("-352113697", new Object[] { this });
    } 
    return this.rootView;
  }
  
  @NonNull
  public static ItemEmbeddedSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1256807707")) {
      return (ItemEmbeddedSubtitleBinding)iSurgeon.surgeon$dispatch("-1256807707", new Object[] { inflater });
    } 
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ItemEmbeddedSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-532079524")) {
      return (ItemEmbeddedSubtitleBinding)iSurgeon.surgeon$dispatch("-532079524", new Object[] { inflater, parent, Boolean.valueOf(attachToParent) });
    } 
    // The view is inflated unattached and added to parent only on request. When attachToParent is
    // true, parent must be non-null.
    View view = inflater.inflate(R.layout.item_embedded_subtitle, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ItemEmbeddedSubtitleBinding bind(@NonNull View view) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-76272029")) {
      return (ItemEmbeddedSubtitleBinding)iSurgeon.surgeon$dispatch("-76272029", new Object[] { view });
    } 
    // No child is searched for here. A null view throws NullPointerException with the message
    // "rootView", and a root that is not a TextView fails at the cast below.
    if (view != null) {
      TextView textView = (TextView)view;
      return new ItemEmbeddedSubtitleBinding(textView, textView);
    } 
    throw new NullPointerException("rootView");
  }
}
