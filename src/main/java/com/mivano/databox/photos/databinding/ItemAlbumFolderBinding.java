/*
 * Binds the item_album_folder layout: a ConstraintLayout root with an image, a name TextView and a
 * select-mark image. The root is also exposed as the folder container. inflate builds the tree and
 * passes its root to bind. bind casts the root, then finds the three children in order and throws
 * naming the first one missing. Every method first checks the static ISurgeon hook and forwards to
 * it when InstrumentAPI.support accepts the method's key.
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

/** DataBinding class for item_album_folder.xml */
public final class ItemAlbumFolderBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    /** Root view. */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, not a separate child; bind fills it by casting the root, never by
     * an id lookup.
     */
    @NonNull
    public final ConstraintLayout albumFolderContainer;

    @NonNull
    public final ImageView albumFolderImage;

    @NonNull
    public final TextView albumFolderName;

    @NonNull
    public final ImageView albumFolderSelectMark;

  public ItemAlbumFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumFolderContainer, @NonNull ImageView albumFolderImage,
      @NonNull TextView albumFolderName, @NonNull ImageView albumFolderSelectMark) {
    this.rootView = rootView;
    this.albumFolderContainer = albumFolderContainer;
    this.albumFolderImage = albumFolderImage;
    this.albumFolderName = albumFolderName;
    this.albumFolderSelectMark = albumFolderSelectMark;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-399894541")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-399894541", new Object[]{this});
        } else {
      return rootView;
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-722475327")) {
            return (ItemAlbumFolderBinding) surgeon.surgeon$dispatch("-722475327", new Object[]{inflater});
        } else {
    return inflate(inflater, null, false);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFolderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        // If the hook accepts this key, the inflater, parent and flag are handed over in one
        // Object array and nothing below runs.
        if (InstrumentAPI.support(surgeon, "1178618890")) {
            return (ItemAlbumFolderBinding) surgeon.surgeon$dispatch("1178618890", new Object[]{inflater, parent, attachToParent});
        } else {
    // attachToRoot is false so the returned view is this layout's root and not the parent. The
    // later addView attaches it by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_album_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFolderBinding bind(@androidx.annotation.NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-524903023")) {
            return (ItemAlbumFolderBinding) surgeon.surgeon$dispatch("-524903023", new Object[]{rootView});
        } else {
    // The root view doubles as the folder container.
    ConstraintLayout albumFolderContainer = (ConstraintLayout) rootView;

    // The container cast above runs before any lookup, so a root that is not a ConstraintLayout
    // fails with ClassCastException ahead of the missing-view check.
    int id;
    // Lookups run image, then name, then select mark, and id is set before each one. If image and
    // name exist but the select mark does not, the break leaves id at album_folder_select_mark and
    // that name goes into the message.
    missingId: {
      id = R.id.album_folder_image;
      ImageView albumFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (albumFolderImage == null) {
        break missingId;
      }

      id = R.id.album_folder_name;
      TextView albumFolderName = ViewBindings.findChildViewById(rootView, id);
      if (albumFolderName == null) {
        break missingId;
      }

      id = R.id.album_folder_select_mark;
      ImageView albumFolderSelectMark = ViewBindings.findChildViewById(rootView, id);
      if (albumFolderSelectMark == null) {
        break missingId;
      }

      // rootView and albumFolderContainer are passed as the same instance, so a property set
      // through one field shows up through the other.
      return new ItemAlbumFolderBinding((ConstraintLayout) rootView, albumFolderContainer,
          albumFolderImage, albumFolderName, albumFolderSelectMark);
    }
    // Reached only through a break; the message is the fixed prefix followed by the resource name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  }
}
