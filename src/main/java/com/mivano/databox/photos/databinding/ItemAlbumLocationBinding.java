/*
 * Binds the item_album_location layout: a RelativeLayout root holding a MapView, a plain View, a
 * ConstraintLayout, two TextViews and a LinearLayout. inflate builds the layout, optionally adds
 * it to a parent, and passes the root to bind. bind finds all six children by id in a fixed order
 * and throws a NullPointerException naming the first one absent. Each public method defers to the
 * static hook's dispatch when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.photos.R;
import com.amap.api.maps.MapView;

public final class ItemAlbumLocationBinding implements ViewBinding {
  /**
   * One static hook for all instances, read at the start of every public method.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only found and stored here; nothing in this class calls any method on the map view.
   */
  @NonNull
  public final MapView albumMap;

  @NonNull
  public final View albumMapCover;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topDecoration;

  /**
   * Stores the views without any check; bind is the path that ensures all six are present.
   */
  public ItemAlbumLocationBinding(@NonNull RelativeLayout rootView, @NonNull MapView albumMap,
      @NonNull View albumMapCover, @NonNull ConstraintLayout cardContainer,
      @NonNull TextView counterTv, @NonNull TextView titleTv,
      @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.albumMap = albumMap;
    this.albumMapCover = albumMapCover;
    this.cardContainer = cardContainer;
    this.counterTv = counterTv;
    this.titleTv = titleTv;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    // A redirected result must be a RelativeLayout, or the cast throws ClassCastException.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "347663931")) {
      return (RelativeLayout) surgeon$ISurgeon.surgeon$dispatch("347663931", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumLocationBinding inflate(@NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-1123289055")) {
      return (ItemAlbumLocationBinding) surgeon$ISurgeon.surgeon$dispatch("-1123289055", new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "991528088")) {
      return (ItemAlbumLocationBinding) surgeon$ISurgeon.surgeon$dispatch("991528088", new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot is false so that inflate returns the layout root itself, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.item_album_location, parent, false);
    // Requires a non-null parent when the flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumLocationBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-666432097")) {
      return (ItemAlbumLocationBinding) surgeon$ISurgeon.surgeon$dispatch("-666432097", new Object[]{rootView});
    }
    // The first missing view leaves the block; its id is reported below.
    int id;
    missingId: {
      // id is updated before each lookup in this order, so with card_container and top_decoration
      // both absent, card_container is the one reported.
      id = R.id.album_map;
      MapView albumMap = ViewBindings.findChildViewById(rootView, id);
      if (albumMap == null) {
        break missingId;
      }

      id = R.id.album_map_cover;
      View albumMapCover = ViewBindings.findChildViewById(rootView, id);
      if (albumMapCover == null) {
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

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemAlbumLocationBinding((RelativeLayout) rootView, albumMap, albumMapCover,
          cardContainer, counterTv, titleTv, topDecoration);
    }
    // id holds the identifier of the lookup that broke out, and its resource name is placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
