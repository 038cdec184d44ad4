/*
 * Binds the square photo item layout: a ConstraintLayout root with a foreground view, the photo
 * image, a selection indicator, and an icon and text for video duration. The three-argument
 * inflate builds the view tree and passes its root to bind. bind resolves the five children by id
 * in a fixed order and builds the binding, or throws a NullPointerException naming the first id
 * not found. Every public method checks the static hook first and defers to a registered
 * replacement when one exists.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemPhotoSquareBinding implements ViewBinding {
  // Hotpatch hook: when a patch is installed for a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View fgPhoto;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final CommonIndicator imgSelected;

  @NonNull
  public final ImageView imgVideoDuration;

  @NonNull
  public final TextView tvVideoDuration;

  public ItemPhotoSquareBinding(@NonNull ConstraintLayout rootView, @NonNull View fgPhoto,
      @NonNull ImageView imgPhoto, @NonNull CommonIndicator imgSelected,
      @NonNull ImageView imgVideoDuration, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.fgPhoto = fgPhoto;
    this.imgPhoto = imgPhoto;
    this.imgSelected = imgSelected;
    this.imgVideoDuration = imgVideoDuration;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2007836415")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-2007836415", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPhotoSquareBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1119879809")) {
      return (ItemPhotoSquareBinding) surgeon.surgeon$dispatch("1119879809", new Object[]{inflater});
    }
    // Passes a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "804537454")) {
      return (ItemPhotoSquareBinding) surgeon.surgeon$dispatch("804537454",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so inflate returns the layout root; when attachToParent is true the
    // root is added afterwards, so bind receives the same view either way.
    View root = inflater.inflate(R.layout.item_photo_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoSquareBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-369661067")) {
      return (ItemPhotoSquareBinding) surgeon.surgeon$dispatch("-369661067", new Object[]{rootView});
    }
    // On the first missing view, break out with its id to report it.
    int id;
    // The order is fgPhoto, imgPhoto, imgSelected, imgVideoDuration, tvVideoDuration; for example,
    // with the first three present and imgVideoDuration absent, the break leaves id as
    // imgVideoDuration and tvVideoDuration is never looked up.
    missingId: {
      id = R.id.fgPhoto;
      View fgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fgPhoto == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      // The lookup's result type comes from this assignment, so a view of another class under this
      // id fails here with ClassCastException, not with the missing-view error.
      CommonIndicator imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgVideoDuration;
      ImageView imgVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise, after
      // every child was found.
      return new ItemPhotoSquareBinding((ConstraintLayout) rootView, fgPhoto, imgPhoto, imgSelected,
          imgVideoDuration, tvVideoDuration);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
