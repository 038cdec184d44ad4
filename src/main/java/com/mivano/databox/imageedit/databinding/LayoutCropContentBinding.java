/*
 * Wraps the crop panel layout, whose root is a LinearLayout, and exposes its flip, restore and
 * rotate rows as final fields. The inflate overloads inflate the layout and pass the new view to
 * bind, or a caller can give bind a view it already has. bind resolves every child before it
 * builds the object, so a returned binding never holds a null field. getRoot, both inflate
 * overloads and bind first give the static hook a chance to handle the call.
 */
package com.mivano.databox.imageedit.databinding;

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
import com.mivano.databox.imageedit.R;

public final class LayoutCropContentBinding implements ViewBinding {
  /**
   * Each method reads this into a local once, so the same hook instance answers both the support
   * check and the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this to the same object as rootView, because the layout's root is itself the content
   * row.
   */
  @NonNull
  public final LinearLayout cropContent;

  @NonNull
  public final LinearLayout cropFlip;

  @NonNull
  public final LinearLayout cropRestore;

  @NonNull
  public final LinearLayout cropRotate90;

  public LayoutCropContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cropContent, @NonNull LinearLayout cropFlip,
      @NonNull LinearLayout cropRestore, @NonNull LinearLayout cropRotate90) {
    this.rootView = rootView;
    this.cropContent = cropContent;
    this.cropFlip = cropFlip;
    this.cropRestore = cropRestore;
    this.cropRotate90 = cropRotate90;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook reports support for this method's key, its dispatched result is returned and
    // the body below is skipped.
    if (InstrumentAPI.support(surgeon, "1064366942")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1064366942", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutCropContentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "321173759")) {
      return (LayoutCropContentBinding) surgeon.surgeon$dispatch("321173759",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCropContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-555729184")) {
      return (LayoutCropContentBinding) surgeon.surgeon$dispatch("-555729184",
          new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated detached so that bind receives this layout's root rather than the
    // parent. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_crop_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCropContentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-512181895")) {
      return (LayoutCropContentBinding) surgeon.surgeon$dispatch("-512181895",
          new Object[]{rootView});
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout cropContent = (LinearLayout) rootView;

      id = R.id.crop_flip;
      LinearLayout cropFlip = ViewBindings.findChildViewById(rootView, id);
      if (cropFlip == null) {
        break missingId;
      }

      id = R.id.crop_restore;
      LinearLayout cropRestore = ViewBindings.findChildViewById(rootView, id);
      if (cropRestore == null) {
        break missingId;
      }

      id = R.id.crop_rotate_90;
      LinearLayout cropRotate90 = ViewBindings.findChildViewById(rootView, id);
      if (cropRotate90 == null) {
        break missingId;
      }

      return new LayoutCropContentBinding((LinearLayout) rootView, cropContent, cropFlip,
          cropRestore, cropRotate90);
    }
    // This runs only after a break, with id holding the first absent ID. For example, if crop_flip
    // exists but crop_restore does not, the message names crop_restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
