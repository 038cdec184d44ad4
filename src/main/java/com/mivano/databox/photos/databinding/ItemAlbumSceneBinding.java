/*
 * Gives typed access to the views of the item_album_scene layout: a RelativeLayout root holding a
 * card container, a cover image, two TextViews and a top decoration. The call path runs from
 * inflate to bind to the constructor. bind resolves every child by id, then either returns a full
 * binding or throws with the name of the first missing id. Each method except the constructor can
 * be answered by the shared surgeon hook in place of its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumSceneBinding implements ViewBinding {
  /**
   * One hook is shared across all instances. A method whose key InstrumentAPI.support accepts
   * returns the value of surgeon$dispatch, called with that method's arguments, and its own code
   * does not run.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topDecoration;

  /**
   * Takes the views exactly as passed. Nothing here checks that they belong to the same tree; bind
   * is what guarantees that.
   */
  public ItemAlbumSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView counterTv,
      @NonNull ImageView cover, @NonNull TextView titleTv, @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.counterTv = counterTv;
    this.cover = cover;
    this.titleTv = titleTv;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-514679990")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-514679990", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumSceneBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1187099363")) {
      return (ItemAlbumSceneBinding) surgeon.surgeon$dispatch("-1187099363", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1314643588")) {
      return (ItemAlbumSceneBinding) surgeon.surgeon$dispatch("1314643588",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent, if given, is used only to generate layout params here. The explicit addView
    // below does the attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSceneBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "568266269")) {
      return (ItemAlbumSceneBinding) surgeon.surgeon$dispatch("568266269", new Object[]{rootView});
    }
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // Order matters for the error message. If cover and title_tv are both missing but the
      // earlier ids are found, id is R.id.cover at the break, so cover is the one reported.
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_decoration;
      LinearLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration == null) {
        break missingId;
      }

      return new ItemAlbumSceneBinding((RelativeLayout) rootView, cardContainer, counterTv, cover,
          titleTv, topDecoration);
    }
    // Translates the numeric id back to its resource name, so the exception names the view that
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
