/*
 * Caches typed references to the seven required child views of the item_album_list layout,
 * together with its CardView root. inflate creates the layout unattached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each child by id and stops at the first one
 * missing with a NullPointerException carrying its resource name. When the static hook accepts a
 * method's key, that method returns the hook's dispatch result instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.photos.R;

public final class ItemAlbumListBinding implements ViewBinding {
  /**
   * Shared static hook, consulted at the start of each public method before any normal work.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View backgroundBottom;

  @NonNull
  public final ImageView bluePoint;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView photoCount;

  /**
   * Takes the views as given; nothing here rejects null, so rely on bind to build instances.
   */
  public ItemAlbumListBinding(@NonNull CardView rootView, @NonNull View backgroundBottom,
      @NonNull ImageView bluePoint, @NonNull TextView description, @NonNull ImageView image,
      @NonNull ImageView imageSmall, @NonNull TextView name, @NonNull TextView photoCount) {
    this.rootView = rootView;
    this.backgroundBottom = backgroundBottom;
    this.bluePoint = bluePoint;
    this.description = description;
    this.image = image;
    this.imageSmall = imageSmall;
    this.name = name;
    this.photoCount = photoCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    // The dispatch result must be a CardView, or this cast throws ClassCastException.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-1383594841")) {
      return (CardView) surgeon$ISurgeon.surgeon$dispatch("-1383594841", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-689477823")) {
      return (ItemAlbumListBinding) surgeon$ISurgeon.surgeon$dispatch("-689477823", new Object[]{inflater});
    }
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "1896041130")) {
      return (ItemAlbumListBinding) surgeon$ISurgeon.surgeon$dispatch("1896041130", new Object[]{inflater,parent,attachToParent});
    }
    // Inflating with attachToRoot false returns the layout's own root, not parent, so bind always
    // sees the CardView it casts to.
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-389839375")) {
      return (ItemAlbumListBinding) surgeon$ISurgeon.surgeon$dispatch("-389839375", new Object[]{rootView});
    }
    // The first missing view leaves the block; its id is reported below.
    int id;
    missingId: {
      // Lookups happen in this order and id tracks the current one, so only the earliest absent
      // view is reported. With blue_point and photoCount both absent, blue_point is named.
      id = R.id.backgroundBottom;
      View backgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBottom == null) {
        break missingId;
      }

      id = R.id.blue_point;
      ImageView bluePoint = ViewBindings.findChildViewById(rootView, id);
      if (bluePoint == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageSmall;
      ImageView imageSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photoCount;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      // The CardView cast happens only once all seven children are found; a root of another type
      // throws ClassCastException here.
      return new ItemAlbumListBinding((CardView) rootView, backgroundBottom, bluePoint, description,
          image, imageSmall, name, photoCount);
    }
    // id still holds the identifier of the failed lookup, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
