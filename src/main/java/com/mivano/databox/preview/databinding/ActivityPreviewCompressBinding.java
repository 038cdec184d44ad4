/*
 * Binds the compressed-file preview activity layout, whose ConstraintLayout root must contain a
 * FrameLayout with ID frame_container. The inflate overloads build the view tree and pass it to
 * bind, which looks up the frame and throws if it is missing. Each method except the constructor
 * first lets the static surgeon hook take over the call.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ActivityPreviewCompressBinding implements ViewBinding {
  /**
   * Static hook read by getRoot, both inflate overloads and bind; a method key accepted by
   * InstrumentAPI.support routes that call to surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  public ActivityPreviewCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "776770409")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("776770409", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCompressBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "174733501")) {
      return (ActivityPreviewCompressBinding) surgeon.surgeon$dispatch("174733501",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1339804864")) {
      return (ActivityPreviewCompressBinding) surgeon.surgeon$dispatch("-1339804864",
          new Object[]{inflater, parent, attachToParent});
    }
    // Any parent given here only supplies layout params; attaching is left to the next step, and
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_preview_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCompressBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1698983399")) {
      return (ActivityPreviewCompressBinding) surgeon.surgeon$dispatch("-1698983399",
          new Object[]{rootView});
    }
    // Set before the lookup so the error path below can report which ID was not found.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityPreviewCompressBinding((ConstraintLayout) rootView, frameContainer);
    }
    // frame_container is the only lookup here, so the message always names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
