/*
 * Binds the item_album_filter_header layout, a LinearLayout root with one required ImageView. The
 * inflate overloads build the view tree and pass its root to bind. bind finds the image child or
 * throws a NullPointerException naming its id. Each entry point is first offered to the static
 * ISurgeon hook through InstrumentAPI.support.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/** DataBinding class for item_album_filter_header.xml */
public final class ItemAlbumFilterHeaderBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    /** Root view. */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAlbumFilter;

  /**
   * Stores both views exactly as passed, with no lookup or null check; bind is the path that
   * verifies the child exists before calling this.
   */
  public ItemAlbumFilterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlbumFilter) {
    this.rootView = rootView;
    this.ivAlbumFilter = ivAlbumFilter;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1064498258")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1064498258", new Object[]{this});
        } else {
      return rootView;
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFilterHeaderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
        // A hooked call returns whatever the dispatcher produces and skips the delegation below,
        // so neither the three-argument inflate nor bind is reached.
        if (InstrumentAPI.support(surgeon, "-1284705119")) {
            return (ItemAlbumFilterHeaderBinding) surgeon.surgeon$dispatch("-1284705119", new Object[]{inflater});
        } else {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are dropped until it is added to a parent later.
    return inflate(inflater, null, false);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFilterHeaderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-26619528")) {
            return (ItemAlbumFilterHeaderBinding) surgeon.surgeon$dispatch("-26619528", new Object[]{inflater, parent, attachToParent});
        } else {
    View root = inflater.inflate(R.layout.item_album_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFilterHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1135096575")) {
            return (ItemAlbumFilterHeaderBinding) surgeon.surgeon$dispatch("1135096575", new Object[]{rootView});
        } else {
    int id;
    // With a single required child the block either returns a binding or breaks with id already
    // set to iv_album_filter.
    missingId: {
      id = R.id.iv_album_filter;
      ImageView ivAlbumFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumFilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ItemAlbumFilterHeaderBinding((LinearLayout) rootView, ivAlbumFilter);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  }
}
