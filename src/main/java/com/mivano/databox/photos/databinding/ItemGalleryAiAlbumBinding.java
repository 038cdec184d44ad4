/*
 * Holds one inflated album-card layout and keeps its root RelativeLayout and six child views in
 * final fields, so callers can reach them without repeated lookups. Calls flow from
 * inflate(inflater) to the three-argument inflate, which inflates the layout resource and hands
 * the root to bind. bind resolves each child by ID and builds the instance, or throws an exception
 * that names the first ID it could not find. Each public method first reads the shared static
 * hook. When InstrumentAPI.support accepts the hook for that method's key, the method returns what
 * surgeon$dispatch yields and skips its own body.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemGalleryAiAlbumBinding implements ViewBinding {
  // Hot-patch hook; when a patch is installed, calls are routed through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView albumLabel;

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

  public ItemGalleryAiAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView albumLabel, @NonNull ConstraintLayout cardContainer,
      @NonNull TextView counterTv, @NonNull ImageView cover, @NonNull TextView titleTv,
      @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.albumLabel = albumLabel;
    this.cardContainer = cardContainer;
    this.counterTv = counterTv;
    this.cover = cover;
    this.titleTv = titleTv;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The static hook is read once into a local, so the support test and the dispatch both use the
    // same reference.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1080588238")) {
      // Arguments are packed into an Object array in parameter order, with this as the only
      // element for an instance method. The result is cast to this method's return type.
      return (RelativeLayout) surgeon.surgeon$dispatch("-1080588238", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemGalleryAiAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1634636877")) {
      return (ItemGalleryAiAlbumBinding) surgeon.surgeon$dispatch("1634636877",
          new Object[] {inflater});
    }
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryAiAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2011364092")) {
      return (ItemGalleryAiAlbumBinding) surgeon.surgeon$dispatch("-2011364092",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflates with attachToParent set to false even when the caller asks to attach, so the
    // returned view is the layout root itself. Passing parent still lets LayoutInflater create
    // fitting layout params for that root.
    View root = inflater.inflate(R.layout.item_gallery_ai_album, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryAiAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "538095133")) {
      return (ItemGalleryAiAlbumBinding) surgeon.surgeon$dispatch("538095133",
          new Object[] {rootView});
    }
    // id is assigned before every lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.album_label;
      // The lookup is generic. A view with this ID but of another class throws ClassCastException
      // at this assignment instead of yielding null.
      ImageFilterView albumLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumLabel == null) {
        break missingId;
      }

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

      // The cast runs only after all six lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemGalleryAiAlbumBinding((RelativeLayout) rootView, albumLabel, cardContainer,
          counterTv, cover, titleTv, topDecoration);
    }
    // Reached only through a break. For example, if album_label is found but card_container is
    // not, id still holds R.id.card_container, and getResourceName turns it into that resource's
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
