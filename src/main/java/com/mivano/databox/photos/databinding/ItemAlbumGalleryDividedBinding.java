/*
 * Binds the item_album_gallery_divided layout: a RelativeLayout root with a card container,
 * counter and title texts, four cover images and a top decoration. The inflate overloads create
 * the tree and pass its root to bind. bind looks up all eight children in field order and throws a
 * NullPointerException naming the first missing one. Every method first gives the static ISurgeon
 * hook the chance to handle the call through InstrumentAPI.support and surgeon$dispatch, and runs
 * its own body only when that check fails.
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

/** DataBinding class for item_album_gallery_divided.xml */
public final class ItemAlbumGalleryDividedBinding implements ViewBinding {
    /**
     * Read once per call into a local; while support returns false for a key, the method behaves
     * as plain view binding.
     */
    private static transient ISurgeon $surgeonFlag;

    /** Root view. */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final TextView counterTv;

    /**
     * First of four cover image views, indexed 0 to 3, each bound to its own id; bind requires all
     * four to exist.
     */
    @NonNull
    public final ImageView coverIv0;

    @NonNull
    public final ImageView coverIv1;

    @NonNull
    public final ImageView coverIv2;

    @NonNull
    public final ImageView coverIv3;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout topDecoration;

  /**
   * Assigns all nine views without checking them; only bind ensures every one is present and of
   * the declared type.
   */
  public ItemAlbumGalleryDividedBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView counterTv,
      @NonNull ImageView coverIv0, @NonNull ImageView coverIv1, @NonNull ImageView coverIv2,
      @NonNull ImageView coverIv3, @NonNull TextView titleTv, @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.counterTv = counterTv;
    this.coverIv0 = coverIv0;
    this.coverIv1 = coverIv1;
    this.coverIv2 = coverIv2;
    this.coverIv3 = coverIv3;
    this.titleTv = titleTv;
    this.topDecoration = topDecoration;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook accepts this key, the binding itself is sent in an Object array and the
        // dispatched result is cast to RelativeLayout.
        if (InstrumentAPI.support(surgeon, "1991960919")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("1991960919", new Object[]{this});
        } else {
      return rootView;
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumGalleryDividedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1171067551")) {
            return (ItemAlbumGalleryDividedBinding) surgeon.surgeon$dispatch("-1171067551", new Object[]{inflater});
        } else {
    // Shortcut for an unattached item: null parent and false, so no parent layout params are
    // applied to the root.
    return inflate(inflater, null, false);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumGalleryDividedBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-433311776")) {
            return (ItemAlbumGalleryDividedBinding) surgeon.surgeon$dispatch("-433311776", new Object[]{inflater, parent, attachToParent});
        } else {
    // attachToRoot stays false so the root, not the parent, reaches bind. Attaching happens by
    // hand afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_gallery_divided, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumGalleryDividedBinding bind(@androidx.annotation.NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1219820889")) {
            return (ItemAlbumGalleryDividedBinding) surgeon.surgeon$dispatch("-1219820889", new Object[]{rootView});
        } else {
    int id;
    // The eight lookups run in field order and the first null stops the rest. For example, if
    // cover_iv2 is absent, cover_iv3, title_tv and top_decoration are never searched, and id stays
    // at cover_iv2 for the message.
    missingId: {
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

      id = R.id.cover_iv0;
      ImageView coverIv0 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv0 == null) {
        break missingId;
      }

      id = R.id.cover_iv1;
      ImageView coverIv1 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv1 == null) {
        break missingId;
      }

      id = R.id.cover_iv2;
      ImageView coverIv2 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv2 == null) {
        break missingId;
      }

      id = R.id.cover_iv3;
      ImageView coverIv3 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv3 == null) {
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

      // The root cast requires a RelativeLayout, otherwise ClassCastException. The four covers are
      // passed in index order to match the constructor's parameters.
      return new ItemAlbumGalleryDividedBinding((RelativeLayout) rootView, cardContainer, counterTv,
          coverIv0, coverIv1, coverIv2, coverIv3, titleTv, topDecoration);
    }
    // Converts the leftover numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  }
}
