/*
 * Binds the activity_album_details layout, whose only required child is a FrameLayout container
 * under a LinearLayout root. Both inflate methods produce the root and pass it to bind, which
 * checks for the container and throws if it is absent. Each method may instead be served by the
 * static dispatcher when it supports that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivityAlbumDetailsBinding implements ViewBinding {
  /**
   * Consulted at the top of each method to decide whether the dispatcher replaces the method body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityAlbumDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "328564703")) {
      return (LinearLayout) surgeon.surgeon$dispatch("328564703", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1241828225")) {
      return (ActivityAlbumDetailsBinding) surgeon.surgeon$dispatch("1241828225",
          new Object[]{inflater});
    }
    // Builds the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "153786884")) {
      return (ActivityAlbumDetailsBinding) surgeon.surgeon$dispatch("153786884",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach false and attaches separately, so bind always gets the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_album_details, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1958624605")) {
      return (ActivityAlbumDetailsBinding) surgeon.surgeon$dispatch("1958624605",
          new Object[]{rootView});
    }
    // The id is R.id.fragmentContainer, which is distinct from R.id.fragment_container used by
    // ActivityAiAlbumGalleryBinding; this layout must use exactly this name.
    int id = R.id.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      // With a single required view, the check throws in place, and the message carries that
      // view's resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root passed in must be a LinearLayout, or this cast throws.
    return new ActivityAlbumDetailsBinding((LinearLayout) rootView, fragmentContainer);
  }
}
