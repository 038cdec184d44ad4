/*
 * Gives typed access to the views of the item_all_albums_divided layout: a RelativeLayout root
 * holding a card, a counter and a title TextView, a top decoration, and four cover ImageViews
 * numbered 0 to 3. inflate builds the tree and passes its root to bind. bind checks all eight
 * child ids in sequence and constructs the binding only if every one is found; otherwise it throws
 * with the first missing id. Each method except the constructor first gives the shared surgeon
 * hook the chance to return the result in its place.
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

public final class ItemAllAlbumsDividedBinding implements ViewBinding {
  /**
   * Shared by all instances. For each method, InstrumentAPI.support decides from the method's key
   * whether the hook answers. If it does, surgeon$dispatch receives the arguments and its return
   * value is what the caller gets.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView counterTv;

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
   * The four cover views are passed and stored in index order 0 to 3. Callers that index covers
   * rely on coverIv0 through coverIv3 keeping the same order as the layout ids cover_iv0 through
   * cover_iv3.
   */
  public ItemAllAlbumsDividedBinding(@NonNull RelativeLayout rootView,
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
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1497264225")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1497264225", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAllAlbumsDividedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-105166033")) {
      return (ItemAllAlbumsDividedBinding) surgeon.surgeon$dispatch("-105166033", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllAlbumsDividedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-402661276")) {
      return (ItemAllAlbumsDividedBinding) surgeon.surgeon$dispatch("-402661276",
          new Object[]{inflater, parent, attachToParent});
    }
    // A non-null parent supplies layout params even though attachToRoot is false. addView below
    // performs the one attach, only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_all_albums_divided, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllAlbumsDividedBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-215788931")) {
      return (ItemAllAlbumsDividedBinding) surgeon.surgeon$dispatch("-215788931", new Object[]{rootView});
    }
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // The ids are checked in a fixed order. The labeled block exits at the first null, so
      // nothing after that point is looked up.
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

      // The four cover lookups follow the same pattern. If cover_iv0 and cover_iv1 are present but
      // cover_iv2 is not, id holds R.id.cover_iv2 when the break runs, and cover_iv3 is never
      // searched.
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

      // This is reached only when all eight views are non-null, so every field of the new binding
      // satisfies its NonNull annotation.
      return new ItemAllAlbumsDividedBinding((RelativeLayout) rootView, cardContainer, counterTv,
          coverIv0, coverIv1, coverIv2, coverIv3, titleTv, topDecoration);
    }
    // Resolves the stored id to its full resource name for the message. The exception replaces any
    // partial result, so callers never receive a binding with gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
