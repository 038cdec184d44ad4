/*
 * Binds R.layout.layout_simple_image_recycler, a FrameLayout that holds a RecyclerView and two
 * included layouts, each exposed through its own nested binding. bind finds each child under the
 * root in order and hands the two included roots to the nested binding classes' bind methods. It
 * builds this binding once all three children are found. inflate inflates the layout and goes
 * through the same bind, optionally adding the root to a parent first. Each static method and
 * getRoot is preceded by a check that lets $surgeonFlag answer the call in place of its body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutSimpleImageRecyclerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Built from the child with id layoutEmpty rather than holding that view directly.
   */
  @NonNull
  public final LayoutAlbumEmptyViewBinding layoutEmpty;

  @NonNull
  public final LayoutAlbumLoadingFirstBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutSimpleImageRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutAlbumEmptyViewBinding layoutEmpty,
      @NonNull LayoutAlbumLoadingFirstBinding layoutLoading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support(LayoutSimpleImageRecyclerBinding.$surgeonFlag, "-1518588549")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("-1518588549", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutSimpleImageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(LayoutSimpleImageRecyclerBinding.$surgeonFlag, "-858148671")) {
      return (LayoutSimpleImageRecyclerBinding) $surgeonFlag.surgeon$dispatch("-858148671", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleImageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(LayoutSimpleImageRecyclerBinding.$surgeonFlag, "-1815857742")) {
      return (LayoutSimpleImageRecyclerBinding) $surgeonFlag.surgeon$dispatch("-1815857742", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // attachToRoot is false, so the inflater returns the new FrameLayout; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_simple_image_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleImageRecyclerBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(LayoutSimpleImageRecyclerBinding.$surgeonFlag, "-643165831")) {
      return (LayoutSimpleImageRecyclerBinding) $surgeonFlag.surgeon$dispatch("-643165831", new Object[]{rootView});
    }
    // Any missing child leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs before layoutLoading is looked up, so any exception it throws leaves
      // this method before later ids are checked.
      LayoutAlbumEmptyViewBinding binding_layoutEmpty = LayoutAlbumEmptyViewBinding.bind(layoutEmpty);

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutAlbumLoadingFirstBinding binding_layoutLoading = LayoutAlbumLoadingFirstBinding.bind(layoutLoading);

      // Reached only after both nested bindings exist; if recyclerView alone is missing, the error
      // names recyclerView even though both nested bind calls already ran.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutSimpleImageRecyclerBinding((FrameLayout) rootView, binding_layoutEmpty,
          binding_layoutLoading, recyclerView);
    }
    // id holds the last value assigned before the break. For example, it holds R.id.layoutLoading
    // when that child is absent, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
