/*
 * Gives direct, typed access to the views of the item_album_list_all layout, whose root is a
 * CardView. The inflate overloads build the layout and pass its root to bind. bind finds ten
 * required children by id in a fixed order and hands them, with the root, to the constructor. The
 * first absent child stops the search and is named in a NullPointerException. Each public method
 * may instead return the hook's dispatch result when InstrumentAPI.support accepts that method's
 * key.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.photos.R;

public final class ItemAlbumListAllBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and read at the start of every public method.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View backgroundBottom;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView photoCount;

  /**
   * Looked up like any other child, so the layout must contain it or bind fails.
   */
  @NonNull
  public final Placeholder placeholder;

  /**
   * Assigns the views without validation; only bind guarantees none is null, so direct callers
   * must supply real views.
   */
  public ItemAlbumListAllBinding(@NonNull CardView rootView, @NonNull View backgroundBottom,
      @NonNull TextView description, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView imageSmall,
      @NonNull TextView name, @NonNull TextView photoCount, @NonNull Placeholder placeholder) {
    this.rootView = rootView;
    this.backgroundBottom = backgroundBottom;
    this.description = description;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imageSmall = imageSmall;
    this.name = name;
    this.photoCount = photoCount;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    // A redirected call must yield a CardView, or the cast throws ClassCastException.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "1810743560")) {
      return (CardView) surgeon$ISurgeon.surgeon$dispatch("1810743560", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumListAllBinding inflate(@NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-1117736629")) {
      return (ItemAlbumListAllBinding) surgeon$ISurgeon.surgeon$dispatch("-1117736629", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "73797668")) {
      return (ItemAlbumListAllBinding) surgeon$ISurgeon.surgeon$dispatch("73797668", new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot stays false so that inflate returns the new CardView root instead of parent,
    // which is what bind and its cast expect.
    View root = inflater.inflate(R.layout.item_album_list_all, parent, false);
    // Adding the root here needs a non-null parent; passing true with null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListAllBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon$ISurgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon$ISurgeon, "-642237379")) {
      return (ItemAlbumListAllBinding) surgeon$ISurgeon.surgeon$dispatch("-642237379", new Object[]{rootView});
    }
    // The first missing view leaves the block; its id is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so the reported id is the first absent one in this
      // order. With image2 and placeholder both missing, the message names image2.
      id = R.id.backgroundBottom;
      View backgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBottom == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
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

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a non-CardView root throws
      // ClassCastException rather than the missing-view error.
      return new ItemAlbumListAllBinding((CardView) rootView, backgroundBottom, description, image1,
          image2, image3, image4, imageSmall, name, photoCount, placeholder);
    }
    // id still holds the identifier of the lookup that failed, which supplies the name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
