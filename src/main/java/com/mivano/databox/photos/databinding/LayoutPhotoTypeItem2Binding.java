/*
 * Gives typed access to the views of R.layout.layout_photo_type_item2: two image views and two
 * text views under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * child under the root and builds the binding in one constructor call, or throws naming the first
 * missing id. Each static method and getRoot first asks InstrumentAPI whether $surgeonFlag handles
 * that method's key, and if so returns the dispatched result instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutPhotoTypeItem2Binding implements ViewBinding {
  /**
   * Shared by all instances and read by every dispatch check below; the constructor never consults
   * it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  public LayoutPhotoTypeItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgBackground, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBackground = imgBackground;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    if (InstrumentAPI.support(LayoutPhotoTypeItem2Binding.$surgeonFlag, "330107630")) {
      return (ConstraintLayout) $surgeonFlag.surgeon$dispatch("330107630", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutPhotoTypeItem2Binding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(LayoutPhotoTypeItem2Binding.$surgeonFlag, "298411575")) {
      return (LayoutPhotoTypeItem2Binding) $surgeonFlag.surgeon$dispatch("298411575", new Object[]{inflater});
    }
    // Inflates with no parent, so no layout params are generated for the root from a container
    // until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoTypeItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(LayoutPhotoTypeItem2Binding.$surgeonFlag, "-870395164")) {
      return (LayoutPhotoTypeItem2Binding) $surgeonFlag.surgeon$dispatch("-870395164", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Inflating with attachToRoot false still lets the parent supply layout params, and makes the
    // inflater return the new root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_photo_type_item2, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoTypeItem2Binding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(LayoutPhotoTypeItem2Binding.$surgeonFlag, "244277757")) {
      return (LayoutPhotoTypeItem2Binding) $surgeonFlag.surgeon$dispatch("244277757", new Object[]{rootView});
    }
    // Any missing child leaves the block with its id still in "id" for the error below.
    int id;
    // Lookups run in a fixed order, so if imgBackground and tvName are both absent the error names
    // imgBackground, the first one reached.
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutPhotoTypeItem2Binding((ConstraintLayout) rootView, imgAvatar, imgBackground,
          tvInfo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
