/*
 * Gives typed access to the views of the item_album_gallery_item layout, built either by inflating
 * that layout or by binding a view tree that is already inflated. The one-argument inflate
 * forwards to the three-argument inflate, which inflates, optionally attaches to the parent and
 * hands the root to bind. bind looks up each required child by id and either builds the binding or
 * throws, naming the first id it could not find. Each public method first copies $surgeonFlag and,
 * if InstrumentAPI.support accepts it for that method's key, returns the result of
 * surgeon$dispatch instead of running its own body.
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

public final class ItemAlbumGalleryItemBinding implements ViewBinding {
  /**
   * Shared by all instances and copied into a local at the top of each method, so the support
   * check and the dispatch call both use the same value.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout's root view, which getRoot returns; bind only builds the binding when the given
   * root is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bluePoint;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final LinearLayout noCoverAlbumLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topDecoration;

  public ItemAlbumGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bluePoint, @NonNull ConstraintLayout cardContainer,
      @NonNull TextView counterTv, @NonNull ImageView coverIv,
      @NonNull LinearLayout noCoverAlbumLl, @NonNull TextView titleTv,
      @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.bluePoint = bluePoint;
    this.cardContainer = cardContainer;
    this.counterTv = counterTv;
    this.coverIv = coverIv;
    this.noCoverAlbumLl = noCoverAlbumLl;
    this.titleTv = titleTv;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-945274575")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-945274575", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1387154831")) {
      return (ItemAlbumGalleryItemBinding) surgeon.surgeon$dispatch("1387154831",
          new Object[]{inflater});
    }
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1428251036")) {
      return (ItemAlbumGalleryItemBinding) surgeon.surgeon$dispatch("-1428251036",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // as a separate step below.
    View root = inflater.inflate(R.layout.item_album_gallery_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumGalleryItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2144850819")) {
      return (ItemAlbumGalleryItemBinding) surgeon.surgeon$dispatch("-2144850819",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. Lookups
    // run in field order, so if both blue_point and title_tv are absent, the error names
    // blue_point.
    missingId: {
      id = R.id.blue_point;
      ImageView bluePoint = ViewBindings.findChildViewById(rootView, id);
      if (bluePoint == null) {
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

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.no_cover_album_ll;
      LinearLayout noCoverAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (noCoverAlbumLl == null) {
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

      // This cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ItemAlbumGalleryItemBinding((RelativeLayout) rootView, bluePoint, cardContainer,
          counterTv, coverIv, noCoverAlbumLl, titleTv, topDecoration);
    }
    // getResourceName gives a full name of the form package:id/cover_iv, so the message names the
    // missing view instead of giving its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
