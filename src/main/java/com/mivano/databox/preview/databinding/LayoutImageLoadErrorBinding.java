/*
 * Connects the image load error layout to a binding that holds its root FrameLayout, an ImageView
 * and a TextView. inflate creates the view tree from the layout resource, adds it to a parent only
 * on request, and hands the root to bind. bind checks both children in order and throws on the
 * first one missing. Every public method first yields to the static hook when it supports that
 * method's key.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class LayoutImageLoadErrorBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImageLoadError;

  @NonNull
  public final TextView tvImageLoadError;

  /**
   * Keeps the references only; bind is the path that first proves both views exist.
   */
  public LayoutImageLoadErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImageLoadError, @NonNull TextView tvImageLoadError) {
    this.rootView = rootView;
    this.ivImageLoadError = ivImageLoadError;
    this.tvImageLoadError = tvImageLoadError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2090875097")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-2090875097", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutImageLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1891376635")) {
      return (LayoutImageLoadErrorBinding) surgeon.surgeon$dispatch("-1891376635", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1389839438")) {
      return (LayoutImageLoadErrorBinding) surgeon.surgeon$dispatch("1389839438",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater does not attach the root, and the parent, if given, only shapes its layout
    // params. Asking to attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_image_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageLoadErrorBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1706130581")) {
      return (LayoutImageLoadErrorBinding) surgeon.surgeon$dispatch("1706130581", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // The icon is looked up before the text. If both are missing, id still holds
    // R.id.ivImageLoadError and the message names only that view.
    missingId: {
      id = R.id.ivImageLoadError;
      ImageView ivImageLoadError = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLoadError == null) {
        break missingId;
      }

      id = R.id.tvImageLoadError;
      TextView tvImageLoadError = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLoadError == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutImageLoadErrorBinding((FrameLayout) rootView, ivImageLoadError,
          tvImageLoadError);
    }
    // getResourceName resolves the id to its full resource name for the message, and throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
