/*
 * Binds the item_album_gallery_create layout, a RelativeLayout root holding a ConstraintLayout
 * card container and a LinearLayout top decoration. The inflate overloads create the views and
 * delegate to bind. bind looks up both children in order and fails with a NullPointerException
 * that names the first one missing. Before its own body, each method asks InstrumentAPI.support
 * whether the static ISurgeon hook handles the method's key, and if so returns the dispatched
 * result.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/** DataBinding class for item_album_gallery_create.xml */
public final class ItemAlbumGalleryCreateBinding implements ViewBinding {
    /**
     * Static and shared by every binding of this type; each method reads it into a local once
     * before deciding whether to dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    /** Root view. */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final LinearLayout topDecoration;

  /**
   * Takes the views as given with no checks; the non-null guarantee comes only from bind.
   */
  public ItemAlbumGalleryCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.topDecoration = topDecoration;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A supported key sends this instance in an Object array to surgeon$dispatch, and the
        // returned value is cast to RelativeLayout.
        if (InstrumentAPI.support(surgeon, "36801064")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("36801064", new Object[]{this});
        } else {
      return rootView;
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumGalleryCreateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1892695455")) {
            return (ItemAlbumGalleryCreateBinding) surgeon.surgeon$dispatch("-1892695455", new Object[]{inflater});
        } else {
    // Passes a null parent and false, so the root keeps no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumGalleryCreateBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1603172540")) {
            return (ItemAlbumGalleryCreateBinding) surgeon.surgeon$dispatch("-1603172540", new Object[]{inflater, parent, attachToParent});
        } else {
    // Inflates unattached so bind receives the layout's own root; attachToParent with a null
    // parent would make addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.item_album_gallery_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumGalleryCreateBinding bind(@androidx.annotation.NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2127733853")) {
            return (ItemAlbumGalleryCreateBinding) surgeon.surgeon$dispatch("2127733853", new Object[]{rootView});
        } else {
    int id;
    // If card_container is present but top_decoration is not, the second break leaves id at
    // top_decoration, and the exception after the block names it.
    missingId: {
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.top_decoration;
      LinearLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is some
      // other view type.
      return new ItemAlbumGalleryCreateBinding((RelativeLayout) rootView, cardContainer,
          topDecoration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  }
}
