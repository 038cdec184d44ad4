/*
 * Gives typed access to the views of the layout_album_bottom_create layout: a CardView root
 * holding two ImageViews, albumTop and albumUpload. Callers inflate through either inflate
 * overload, both ending in bind, or hand an already inflated view to bind. getRoot, both inflate
 * overloads and bind first consult InstrumentAPI.support with their own key and, on true, return
 * what $surgeonFlag.surgeon$dispatch gives for their arguments instead of running their body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAlbumBottomCreateBinding implements ViewBinding {
  /**
   * Shared by all instances and static calls; nothing in this class assigns it, it is only read by
   * the support checks.
   */
  private static transient ISurgeon $surgeonFlag;


  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView albumTop;

  @NonNull
  public final ImageView albumUpload;

  public LayoutAlbumBottomCreateBinding(@NonNull CardView rootView, @NonNull ImageView albumTop,
      @NonNull ImageView albumUpload) {
    this.rootView = rootView;
    this.albumTop = albumTop;
    this.albumUpload = albumUpload;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"1717811573")) {
      return ((CardView) $surgeonFlag.surgeon$dispatch("1717811573",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static LayoutAlbumBottomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-922459007")) {
      return ((LayoutAlbumBottomCreateBinding) $surgeonFlag.surgeon$dispatch("-922459007",new Object[]{inflater}));
    }
    // Equivalent to calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumBottomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"2130229710")) {
      return ((LayoutAlbumBottomCreateBinding) $surgeonFlag.surgeon$dispatch("2130229710",new Object[]{inflater, parent, attachToParent}));
    }
    // The false flag keeps root as the inflated CardView rather than parent, so bind receives the
    // layout root; attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_album_bottom_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumBottomCreateBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-597013035")) {
      return ((LayoutAlbumBottomCreateBinding) $surgeonFlag.surgeon$dispatch("-597013035",new Object[]{rootView}));
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below; since album_top is searched first, it is the
    // one reported when both views are missing.
    missingId: {
      id = R.id.album_top;
      ImageView albumTop = ViewBindings.findChildViewById(rootView, id);
      if (albumTop == null) {
        break missingId;
      }

      id = R.id.album_upload;
      ImageView albumUpload = ViewBindings.findChildViewById(rootView, id);
      if (albumUpload == null) {
        break missingId;
      }

      // rootView must itself be a CardView; a layout with another root type fails on this cast.
      return new LayoutAlbumBottomCreateBinding((CardView) rootView, albumTop, albumUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name looked up from id, so the
    // failing view can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
