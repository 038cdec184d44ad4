/*
 * Binds the views of the fragment_album_details_add_source layout to typed final fields, so
 * callers can reach them without repeated lookups. inflate builds the view tree from that layout
 * and hands its root to bind. bind finds each required child by id and passes them all to the
 * constructor, and it can also be called directly on a root that is already inflated. If a child
 * is missing, binding stops with a NullPointerException that names the first absent id. Each
 * public method first asks InstrumentAPI.support whether $surgeonFlag handles its key; if so, it
 * returns what surgeon$dispatch returns instead of running its own body.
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

public final class FragmentAlbumDetailsAddSourceBinding implements ViewBinding {
  /**
   * Static, so one value is shared by all instances and all static methods. Each method copies it
   * into a local before testing it, so the support check and the dispatch always use the same
   * object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgItems;

  @NonNull
  public final View btnAddCloud;

  @NonNull
  public final View btnAddLocal;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given and checks nothing; bind is the path that ensures every one was
   * found under the same root.
   */
  public FragmentAlbumDetailsAddSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgItems, @NonNull View btnAddCloud, @NonNull View btnAddLocal,
      @NonNull ImageView btnClose, @NonNull View dividingLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgItems = bgItems;
    this.btnAddCloud = btnAddCloud;
    this.btnAddLocal = btnAddLocal;
    this.btnClose = btnClose;
    this.dividingLine = dividingLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support returns true, the call goes to surgeon$dispatch with this as the only argument,
    // and the result, cast to ConstraintLayout, is returned in place of the stored root.
    if (InstrumentAPI.support(surgeon, "-497674204")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-497674204", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAlbumDetailsAddSourceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "924234913")) {
      return (FragmentAlbumDetailsAddSourceBinding) surgeon.surgeon$dispatch("924234913",
          new Object[]{inflater});
    }
    // Delegates with no parent and attachToParent false, so the root is returned detached and no
    // parent is used to build its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumDetailsAddSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "145439976")) {
      return (FragmentAlbumDetailsAddSourceBinding) surgeon.surgeon$dispatch("145439976",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root is inflated with attachToRoot false and added by hand afterwards. With attachToRoot
    // true, LayoutInflater would return the parent instead of the layout root, and bind needs the
    // layout root. The parent is still passed, so it supplies the root's LayoutParams. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_album_details_add_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumDetailsAddSourceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1438666385")) {
      return (FragmentAlbumDetailsAddSourceBinding) surgeon.surgeon$dispatch("-1438666385",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id, so a missing child can be named in the error.
    int id;
    // The lookups run in field order, and the first missing view ends binding. For example, if
    // bgItems and btnAddCloud are found but btnAddLocal is absent, the break leaves id at
    // R.id.btnAddLocal, and btnClose, dividingLine and tvTitle are never searched.
    missingId: {
      id = R.id.bgItems;
      View bgItems = ViewBindings.findChildViewById(rootView, id);
      if (bgItems == null) {
        break missingId;
      }

      id = R.id.btnAddCloud;
      View btnAddCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCloud == null) {
        break missingId;
      }

      id = R.id.btnAddLocal;
      View btnAddLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLocal == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // fails with a ClassCastException here, not with the missing-view error.
      return new FragmentAlbumDetailsAddSourceBinding((ConstraintLayout) rootView, bgItems,
          btnAddCloud, btnAddLocal, btnClose, dividingLine, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
