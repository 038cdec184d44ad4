/*
 * Gives typed access to the layout_album_loading_first layout, whose ConstraintLayout root is
 * exposed both as rootView and as layoutLoading, the same object. There are no children to look
 * up, so bind only checks for null, casts the root and builds the binding. getRoot, both inflate
 * overloads and bind first check InstrumentAPI.support with their own key and, on true, return
 * $surgeonFlag.surgeon$dispatch's result for their arguments instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAlbumLoadingFirstBinding implements ViewBinding {
  /**
   * Static and only read, by the support checks ahead of each method body.
   */
  private static transient ISurgeon $surgeonFlag;


  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  public LayoutAlbumLoadingFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"197623332")) {
      return ((ConstraintLayout) $surgeonFlag.surgeon$dispatch("197623332",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static LayoutAlbumLoadingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-1512559391")) {
      return ((LayoutAlbumLoadingFirstBinding) $surgeonFlag.surgeon$dispatch("-1512559391",new Object[]{inflater}));
    }
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumLoadingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-1016780184")) {
      return ((LayoutAlbumLoadingFirstBinding) $surgeonFlag.surgeon$dispatch("-1016780184",new Object[]{inflater, parent, attachToParent}));
    }
    // Inflating with false keeps root as the ConstraintLayout itself for bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_album_loading_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumLoadingFirstBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"33869871")) {
      return ((LayoutAlbumLoadingFirstBinding) $surgeonFlag.surgeon$dispatch("33869871",new Object[]{rootView}));
    }
    // With no child lookups to fail, this is the only check, and a null root is reported as
    // "rootView" instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other type throws ClassCastException here.
    ConstraintLayout layoutLoading = (ConstraintLayout) rootView;

    return new LayoutAlbumLoadingFirstBinding((ConstraintLayout) rootView, layoutLoading);
  }
}
