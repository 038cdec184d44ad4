/*
 * Wraps a layout whose RelativeLayout root holds one required CardView. inflate creates the tree
 * and optionally attaches it, then bind looks up the card. A missing card produces a
 * NullPointerException naming its resource. Every method lets a static dispatcher answer in its
 * place when the dispatcher supports that call.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutBottomCircleCreateBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvCreate;

  public LayoutBottomCircleCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCreate) {
    this.rootView = rootView;
    this.cvCreate = cvCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "129936300")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("129936300", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutBottomCircleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "34066245")) {
      return (LayoutBottomCircleCreateBinding) surgeon.surgeon$dispatch("34066245", new Object[]{inflater});
    }
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCircleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1125099066")) {
      return (LayoutBottomCircleCreateBinding) surgeon.surgeon$dispatch("1125099066", new Object[]{inflater, parent, attachToParent});
    }
    // The view is inflated detached and attached separately below. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_circle_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCircleCreateBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-744601279")) {
      return (LayoutBottomCircleCreateBinding) surgeon.surgeon$dispatch("-744601279", new Object[]{rootView});
    }
    int id;
    missingId: {
      // This is the only required view, found by searching below the root.
      id = R.id.cv_create;
      CardView cvCreate = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvCreate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutBottomCircleCreateBinding((RelativeLayout) rootView, cvCreate);
    }
    // Reached only when cv_create was not found, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
