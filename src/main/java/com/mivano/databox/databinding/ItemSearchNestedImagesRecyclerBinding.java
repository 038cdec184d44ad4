/*
 * Wraps a layout whose root view is itself a RecyclerView, so no child lookup is needed. inflate
 * creates it from R.layout.item_search_nested_images_recycler and hands it to bind, which casts
 * the root and stores it twice.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

import java.util.Objects;

public final class ItemSearchNestedImagesRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * Refers to the same RecyclerView as root, because both fields are set from one cast in bind.
   */
  @NonNull
  public final RecyclerView imagesRecycler;

  private ItemSearchNestedImagesRecyclerBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView imagesRecycler) {
    this.root = root;
    this.imagesRecycler = imagesRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchNestedImagesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNestedImagesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_nested_images_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNestedImagesRecyclerBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView when given null, since there is no
    // child lookup that would otherwise fail.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the supplied root is not a RecyclerView.
    RecyclerView imagesRecycler = (RecyclerView) rootView;

    return new ItemSearchNestedImagesRecyclerBinding(imagesRecycler, imagesRecycler);
  }
}
