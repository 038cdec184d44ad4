/*
 * Binds an empty-state layout for the album list: a LinearLayout root with two card containers,
 * two cover images, two top decorations and a create text view. inflate builds the layout and
 * passes it to bind, which fetches each required child in a fixed order and throws, naming the
 * first absent ID. The root itself is exposed twice, as rootView and as emptyRoot. Every method
 * yields to the $surgeonFlag hook when InstrumentAPI reports support for it.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class AllAlbumsEmptyBinding implements ViewBinding {
  // Hotpatch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ConstraintLayout cardContainer2;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView coverIv2;

  @NonNull
  public final TextView create;

  /**
   * emptyRoot is the same view object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final LinearLayout topDecoration;

  @NonNull
  public final LinearLayout topDecoration2;

  public AllAlbumsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull ConstraintLayout cardContainer2,
      @NonNull ImageView coverIv, @NonNull ImageView coverIv2, @NonNull TextView create,
      @NonNull LinearLayout emptyRoot, @NonNull LinearLayout topDecoration,
      @NonNull LinearLayout topDecoration2) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardContainer2 = cardContainer2;
    this.coverIv = coverIv;
    this.coverIv2 = coverIv2;
    this.create = create;
    this.emptyRoot = emptyRoot;
    this.topDecoration = topDecoration;
    this.topDecoration2 = topDecoration2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "717906553")) {
      return (LinearLayout) surgeon.surgeon$dispatch("717906553", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AllAlbumsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2043409331")) {
      return (AllAlbumsEmptyBinding) surgeon.surgeon$dispatch("-2043409331",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllAlbumsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-148640892")) {
      return (AllAlbumsEmptyBinding) surgeon.surgeon$dispatch("-148640892",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with attachToRoot false so the result is the layout root. attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.all_albums_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllAlbumsEmptyBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "604252445")) {
      return (AllAlbumsEmptyBinding) surgeon.surgeon$dispatch("604252445",
          new Object[]{rootView});
    }
    int id;
    // id is set before each lookup and left untouched by the break, so it names the view that was
    // not found. For example, if card_container exists but card_container2 does not, id is
    // R.id.card_container2 and the cover, create and decoration lookups never run.
    missingId: {
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_container2;
      ConstraintLayout cardContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer2 == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cover_iv2;
      ImageView coverIv2 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv2 == null) {
        break missingId;
      }

      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      // The root stands in as emptyRoot directly, with no lookup and no null check. id keeps
      // R.id.create here, and this step can never trigger the error path.
      LinearLayout emptyRoot = (LinearLayout) rootView;

      id = R.id.top_decoration;
      LinearLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration == null) {
        break missingId;
      }

      id = R.id.top_decoration2;
      LinearLayout topDecoration2 = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration2 == null) {
        break missingId;
      }

      // rootView and emptyRoot receive the same object. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new AllAlbumsEmptyBinding((LinearLayout) rootView, cardContainer, cardContainer2,
          coverIv, coverIv2, create, emptyRoot, topDecoration, topDecoration2);
    }
    // getResourceName turns the failing integer ID into its package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
