/*
 * Gives typed access to the views of the item_all_albums_item layout: a RelativeLayout root
 * holding a blue point image, a cover image, a no-cover LinearLayout, counter and title TextViews,
 * a card container and a top decoration. inflate creates the tree and passes its root to bind.
 * bind resolves all seven children by id, then returns a complete binding or throws naming the
 * first id that was not found. Each method except the constructor may be answered by the static
 * surgeon hook instead of running its own code.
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

public final class ItemAllAlbumsItemBinding implements ViewBinding {
  /**
   * Static, so one hook governs every instance. When InstrumentAPI.support accepts it for a
   * method's key, surgeon$dispatch gets that method's arguments and its result is returned
   * directly.
   */
  private static transient ISurgeon $surgeonFlag;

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

  /**
   * The cover image and the no-cover LinearLayout are both required and both stored. Each binding
   * therefore holds both views, whichever one the layout or its callers show.
   */
  public ItemAllAlbumsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bluePoint,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView counterTv,
      @NonNull ImageView coverIv, @NonNull LinearLayout noCoverAlbumLl,
      @NonNull TextView titleTv, @NonNull LinearLayout topDecoration) {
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
    if (InstrumentAPI.support(surgeon, "-1097390489")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1097390489", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAllAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1848195423")) {
      return (ItemAllAlbumsItemBinding) surgeon.surgeon$dispatch("-1848195423", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-535565248")) {
      return (ItemAllAlbumsItemBinding) surgeon.surgeon$dispatch("-535565248",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is given to the inflater only so layout params can be built. Adding to the parent
    // happens separately below, so the view is never attached twice.
    View root = inflater.inflate(R.layout.item_all_albums_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllAlbumsItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1939057593")) {
      return (ItemAllAlbumsItemBinding) surgeon.surgeon$dispatch("-1939057593", new Object[]{rootView});
    }
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // blue_point is checked first. If blue_point is absent, the error names it even when other
      // views are missing too.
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

      // Example: if every id up to cover_iv is found but no_cover_album_ll is missing, id equals
      // R.id.no_cover_album_ll at the break, and title_tv and top_decoration are skipped.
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

      return new ItemAllAlbumsItemBinding((RelativeLayout) rootView, bluePoint, cardContainer,
          counterTv, coverIv, noCoverAlbumLl, titleTv, topDecoration);
    }
    // Converts the failing id to its package:type/entry name, so the message shows which required
    // view the inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
