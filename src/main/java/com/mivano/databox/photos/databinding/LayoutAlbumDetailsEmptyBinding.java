/*
 * Gives typed access to the views of the layout_album_details_empty layout: a FrameLayout root
 * holding the LinearLayout btnAddPhoto, the TextView contentTv and the ImageView trailingImageIv.
 * Both inflate overloads end in bind, which finds the three children in a fixed order and throws
 * for the first one not found. getRoot, both inflate overloads and bind each check
 * InstrumentAPI.support with their own key first; on true they return the result of
 * $surgeonFlag.surgeon$dispatch called with their arguments and skip the rest.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAlbumDetailsEmptyBinding implements ViewBinding {
  /**
   * One static value consulted by every method's support check; this class only reads it.
   */
  private static transient ISurgeon $surgeonFlag;


  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAddPhoto;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView trailingImageIv;

  /**
   * Takes the views already found by bind; rootView is the same object bind received.
   */
  public LayoutAlbumDetailsEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAddPhoto, @NonNull TextView contentTv,
      @NonNull ImageView trailingImageIv) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.contentTv = contentTv;
    this.trailingImageIv = trailingImageIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"1756879693")) {
      return ((FrameLayout) $surgeonFlag.surgeon$dispatch("1756879693",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static LayoutAlbumDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-381376511")) {
      return ((LayoutAlbumDetailsEmptyBinding) $surgeonFlag.surgeon$dispatch("-381376511",new Object[]{inflater}));
    }
    // Delegates with a null parent and false, so the view is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-486764522")) {
      return ((LayoutAlbumDetailsEmptyBinding) $surgeonFlag.surgeon$dispatch("-486764522",new Object[]{inflater, parent, attachToParent}));
    }
    // Inflating with attach set to false keeps root as the FrameLayout root for bind; attaching
    // follows by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_album_details_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumDetailsEmptyBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"740974365")) {
      return ((LayoutAlbumDetailsEmptyBinding) $surgeonFlag.surgeon$dispatch("740974365",new Object[]{rootView}));
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks to the throw with that id.
    // Order is btnAddPhoto, content_tv, trailing_image_iv: if content_tv and trailing_image_iv are
    // both absent, content_tv is reported.
    missingId: {
      id = R.id.btnAddPhoto;
      LinearLayout btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.trailing_image_iv;
      ImageView trailingImageIv = ViewBindings.findChildViewById(rootView, id);
      if (trailingImageIv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be a FrameLayout for
      // this cast to succeed.
      return new LayoutAlbumDetailsEmptyBinding((FrameLayout) rootView, btnAddPhoto, contentTv,
          trailingImageIv);
    }
    // The id's resource name is appended to the message, naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
