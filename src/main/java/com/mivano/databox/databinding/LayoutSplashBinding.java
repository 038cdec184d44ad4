/*
 * Inflates or wraps the splash layout, which is a single plain View, and returns it through the
 * ViewBinding interface. The one-argument inflate delegates to the three-argument form, which
 * inflates, optionally attaches and then calls bind. Each method may instead return the dispatched
 * result from $surgeonFlag when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class LayoutSplashBinding implements ViewBinding {
  /**
   * Shared by every method in the class, which reads it once into a local before the support
   * check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final View viewSplash;

  public LayoutSplashBinding(@NonNull View rootView, @NonNull View viewSplash) {
    this.rootView = rootView;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1189438438")) {
      return (View) iSurgeon.surgeon$dispatch("-1189438438", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "192693828")) {
      return (LayoutSplashBinding) iSurgeon.surgeon$dispatch("192693828", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "251143553")) {
      return (LayoutSplashBinding) iSurgeon.surgeon$dispatch("251143553", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Attach is false so the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "2146623304")) {
      return (LayoutSplashBinding) iSurgeon.surgeon$dispatch("2146623304", new Object[]{rootView});
    }
    // Only a null root is rejected; any View type is accepted, since no cast or child lookup
    // follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The splash view is the root itself, so both fields reference one object.
    View viewSplash = rootView;

    return new LayoutSplashBinding(rootView, viewSplash);
  }
}
