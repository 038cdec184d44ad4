/*
 * Holds direct references to the views of the fragment_ai_album_details_menu layout, whose root is
 * a ConstraintLayout. The inflate methods create the layout and hand its root to bind, which looks
 * up each required child by id and either builds the holder or throws. Every public method first
 * asks InstrumentAPI.support whether the shared static $surgeonFlag handles that method's key and,
 * if so, returns the result of surgeon$dispatch instead of running its own body.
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

public final class FragmentAiAlbumDetailsMenuBinding implements ViewBinding {
  /**
   * Static and shared by all instances; each method copies it into a local once, so the support
   * check and the dispatch use the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView albumNumber;

  @NonNull
  public final ImageView albumPhoto;

  @NonNull
  public final View btnDelete;

  @NonNull
  public final View btnRename;

  public FragmentAiAlbumDetailsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumName, @NonNull TextView albumNumber, @NonNull ImageView albumPhoto,
      @NonNull View btnDelete, @NonNull View btnRename) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.albumNumber = albumNumber;
    this.albumPhoto = albumPhoto;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // On a match the arguments are packed into an Object array, here only this, and the dispatched
    // result is cast to the declared return type.
    if (InstrumentAPI.support(surgeon, "-1434756511")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1434756511", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAiAlbumDetailsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "824924177")) {
      return (FragmentAiAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("824924177",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAlbumDetailsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1351315772")) {
      return (FragmentAiAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("-1351315772",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach set to false returns the layout's own root instead of parent, which
    // bind needs; parent, when given, still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_ai_album_details_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAlbumDetailsMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-234711715")) {
      return (FragmentAiAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("-234711715",
          new Object[]{rootView});
    }
    // On the first missing child, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss: with albumName found but
    // albumNumber absent, id ends as R.id.albumNumber and the message names it, even if later
    // views are missing too.
    missingId: {
      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.albumNumber;
      TextView albumNumber = ViewBindings.findChildViewById(rootView, id);
      if (albumNumber == null) {
        break missingId;
      }

      id = R.id.albumPhoto;
      ImageView albumPhoto = ViewBindings.findChildViewById(rootView, id);
      if (albumPhoto == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      View btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRename;
      View btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      return new FragmentAiAlbumDetailsMenuBinding((ConstraintLayout) rootView, albumName,
          albumNumber, albumPhoto, btnDelete, btnRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
