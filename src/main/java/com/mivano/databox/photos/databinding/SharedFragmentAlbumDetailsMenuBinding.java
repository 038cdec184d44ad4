/*
 * Binds the shared_fragment_album_details_menu layout, a ConstraintLayout root with thirteen
 * required children, and exposes each child as a final field. The short inflate delegates to the
 * long one, which inflates the layout resource, attaches the root to a parent only when asked, and
 * passes it to bind. bind looks up every child by ID in a fixed order, builds the binding once all
 * of them are found, and otherwise throws naming the first absent ID. Every method except the
 * constructor first gives the static $surgeonFlag hook the chance to handle the call.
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

public final class SharedFragmentAlbumDetailsMenuBinding implements ViewBinding {
  /**
   * Shared across instances, this hook is consulted at the top of each method except the
   * constructor.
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
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final LinearLayout cancelSharedAlbumCover;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View checkMember;

  @NonNull
  public final LinearLayout deleteAlbum;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final ImageView iconRename;

  @NonNull
  public final LinearLayout quitAlbum;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvRename;

  /**
   * Arguments must follow the order bind uses; several share a type, such as tvAdd and tvRename or
   * iconAdd and iconRename, so a swap still compiles but binds the wrong view.
   */
  public SharedFragmentAlbumDetailsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumName, @NonNull TextView albumNumber, @NonNull ImageView albumPhoto,
      @NonNull LinearLayout btnAdd, @NonNull LinearLayout btnRename,
      @NonNull LinearLayout cancelSharedAlbumCover, @NonNull View checkMember,
      @NonNull LinearLayout deleteAlbum, @NonNull ImageView iconAdd, @NonNull ImageView iconRename,
      @NonNull LinearLayout quitAlbum, @NonNull TextView tvAdd, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.albumNumber = albumNumber;
    this.albumPhoto = albumPhoto;
    this.btnAdd = btnAdd;
    this.btnRename = btnRename;
    this.cancelSharedAlbumCover = cancelSharedAlbumCover;
    this.checkMember = checkMember;
    this.deleteAlbum = deleteAlbum;
    this.iconAdd = iconAdd;
    this.iconRename = iconRename;
    this.quitAlbum = quitAlbum;
    this.tvAdd = tvAdd;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If InstrumentAPI.support reports the hook handles this key, surgeon$dispatch is called with
    // the arguments in an Object array, and its cast result replaces the body below.
    if (InstrumentAPI.support(surgeon, "1404743620")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1404743620", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SharedFragmentAlbumDetailsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "159687627")) {
      return (SharedFragmentAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("159687627", new Object[]{inflater});
    }
    // A null parent leaves the root unattached and ignores its parent-dependent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedFragmentAlbumDetailsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1043310684")) {
      return (SharedFragmentAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("-1043310684",
          new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Inflating unattached makes root the layout's own root, since inflate would return the parent
    // if it attached; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.shared_fragment_album_details_menu, parent, false);
    // attachToParent requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedFragmentAlbumDetailsMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1171969027")) {
      return (SharedFragmentAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("-1171969027", new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each break skips the return and jumps to the throw, with id left at the ID that failed; if
    // albumName through checkMember are found but delete_album is not, the message names
    // delete_album and the five remaining lookups never run.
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

      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnRename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.cancelSharedAlbumCover;
      LinearLayout cancelSharedAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (cancelSharedAlbumCover == null) {
        break missingId;
      }

      id = R.id.checkMember;
      // Any view with this ID passes, because the lookup asks only for a View.
      View checkMember = ViewBindings.findChildViewById(rootView, id);
      if (checkMember == null) {
        break missingId;
      }

      id = R.id.delete_album;
      LinearLayout deleteAlbum = ViewBindings.findChildViewById(rootView, id);
      if (deleteAlbum == null) {
        break missingId;
      }

      id = R.id.iconAdd;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.iconRename;
      ImageView iconRename = ViewBindings.findChildViewById(rootView, id);
      if (iconRename == null) {
        break missingId;
      }

      id = R.id.quit_album;
      LinearLayout quitAlbum = ViewBindings.findChildViewById(rootView, id);
      if (quitAlbum == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SharedFragmentAlbumDetailsMenuBinding((ConstraintLayout) rootView, albumName,
          albumNumber, albumPhoto, btnAdd, btnRename, cancelSharedAlbumCover, checkMember,
          deleteAlbum, iconAdd, iconRename, quitAlbum, tvAdd, tvRename);
    }
    // getResourceName converts the failing ID into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
