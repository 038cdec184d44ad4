/*
 * Binds the views of the activity_ai_album_gallery layout into one object with typed fields for
 * the root LinearLayout and four children. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass a root they already have straight to bind.
 * bind looks up each child by id and throws if any is absent, so every object it returns has all
 * five fields set. Every method first offers the call to the static dispatcher and returns its
 * result instead of running the body when it accepts the call.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivityAiAlbumGalleryBinding implements ViewBinding {
  /**
   * Read at the start of every method; when InstrumentAPI.support accepts it for that method's
   * key, the method's own body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout toolbarsRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, with no checks; only bind guarantees that none of them is null.
   */
  public ActivityAiAlbumGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivClose,
      @NonNull FrameLayout toolbarsRl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.toolbarsRl = toolbarsRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1538438777")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1538438777", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAiAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1310345167")) {
      return (ActivityAiAlbumGalleryBinding) surgeon.surgeon$dispatch("-1310345167",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1059394116")) {
      return (ActivityAiAlbumGalleryBinding) surgeon.surgeon$dispatch("1059394116",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attach false and adds the root separately below, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_album_gallery, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAlbumGalleryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-761249443")) {
      return (ActivityAiAlbumGalleryBinding) surgeon.surgeon$dispatch("-761249443",
          new Object[]{rootView});
    }
    // On the first missing view, leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      FrameLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityAiAlbumGalleryBinding((LinearLayout) rootView, fragmentContainer, ivClose,
          toolbarsRl, tvTitle);
    }
    // Example: if fragment_container is found but ivClose is not, id still holds R.id.ivClose, so
    // the message names that resource and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
