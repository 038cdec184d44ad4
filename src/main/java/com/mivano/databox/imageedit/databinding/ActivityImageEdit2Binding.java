/*
 * Holds typed references to the views of the activity_image_edit_2 layout: a RelativeLayout root,
 * an IMGView canvas, and a nested binding for the edit options panel. inflate builds the layout
 * and hands it to bind. bind looks up each required child, wraps the options panel in
 * ImageEditOptLayoutBinding, and throws if any view is missing. Every entry point first offers the
 * call to an installed hot patch.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;
import com.mivano.databox.imageedit.editimage2.view.IMGView;

public final class ActivityImageEdit2Binding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method key, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IMGView imageCanvas;

  @NonNull
  public final ImageEditOptLayoutBinding layoutEditOptLayout;

  /**
   * Stores the views as given. Instances normally come from bind, which has already checked that
   * none is null.
   */
  public ActivityImageEdit2Binding(@NonNull RelativeLayout rootView,
      @NonNull IMGView imageCanvas, @NonNull ImageEditOptLayoutBinding layoutEditOptLayout) {
    this.rootView = rootView;
    this.imageCanvas = imageCanvas;
    this.layoutEditOptLayout = layoutEditOptLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1001048716")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1001048716", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityImageEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-98750139")) {
      return (ActivityImageEdit2Binding) surgeon.surgeon$dispatch("-98750139", new Object[] {inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "528516842")) {
      return (ActivityImageEdit2Binding) surgeon.surgeon$dispatch("528516842",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflating with the parent but without attaching lets the root pick up the parent's layout
    // params. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_edit_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageEdit2Binding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2048649649")) {
      return (ActivityImageEdit2Binding) surgeon.surgeon$dispatch("2048649649", new Object[] {rootView});
    }
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the first view not found.
    missingId: {
      id = R.id.image_canvas;
      IMGView imageCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      id = R.id.layout_edit_opt_layout;
      View layoutEditOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditOptLayout == null) {
        break missingId;
      }
      // Binding the options panel checks its own children and throws its own missing-view error
      // before this constructor is reached.
      ImageEditOptLayoutBinding binding_layoutEditOptLayout = ImageEditOptLayoutBinding.bind(layoutEditOptLayout);

      return new ActivityImageEdit2Binding((RelativeLayout) rootView, imageCanvas,
          binding_layoutEditOptLayout);
    }
    // getResourceName gives the full name for the message, e.g. package:id/image_canvas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
