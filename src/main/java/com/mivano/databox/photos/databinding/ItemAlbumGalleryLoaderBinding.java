/*
 * Wraps the item_album_gallery_loader layout: a root, a card container, a
 * LoadingRecyclerViewHolder, a title and a top decoration. Instances come from inflate, which
 * inflates the layout and passes the root to bind, or from bind directly when the caller already
 * has the view tree. bind either returns a fully populated binding or throws for the first
 * required id it cannot find. Before its own body, each public method defers to surgeon$dispatch
 * whenever InstrumentAPI.support accepts the $surgeonFlag value for that method's key.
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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.loading.LoadingRecyclerViewHolder;

public final class ItemAlbumGalleryLoaderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * bind looks this view up by R.id.iv_avatar like the others, so the layout must give that id to
   * a LoadingRecyclerViewHolder.
   */
  @NonNull
  public final LoadingRecyclerViewHolder ivAvatar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topDecoration;

  /**
   * Performs no checks of its own; bind is what makes sure all four child views exist before
   * calling it.
   */
  public ItemAlbumGalleryLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull LoadingRecyclerViewHolder ivAvatar,
      @NonNull TextView titleTv, @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivAvatar = ivAvatar;
    this.titleTv = titleTv;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-856963087")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-856963087", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumGalleryLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1413352015")) {
      return (ItemAlbumGalleryLoaderBinding) surgeon.surgeon$dispatch("1413352015",
          new Object[]{inflater});
    }
    // Forwards with no parent and no attaching, so the root view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumGalleryLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-226885788")) {
      return (ItemAlbumGalleryLoaderBinding) surgeon.surgeon$dispatch("-226885788",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is never asked to attach the view; parent, when given, only shapes the layout
    // params of the new root.
    View root = inflater.inflate(R.layout.item_album_gallery_loader, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumGalleryLoaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1757185219")) {
      return (ItemAlbumGalleryLoaderBinding) surgeon.surgeon$dispatch("-1757185219",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first; a null result jumps past the return, carrying that id to
    // the message. With card_container present but iv_avatar missing, id ends as R.id.iv_avatar.
    missingId: {
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LoadingRecyclerViewHolder ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      // Reached only when all four lookups succeed; the cast still requires the root itself to be
      // a RelativeLayout.
      return new ItemAlbumGalleryLoaderBinding((RelativeLayout) rootView, cardContainer, ivAvatar,
          titleTv, topDecoration);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message reads
    // like package:id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
