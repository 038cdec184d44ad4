/*
 * Binds the item_memory_album_horizontal_recyclerview layout, a FrameLayout root wrapping one
 * RecyclerView. inflate builds the tree, may attach it to a parent, and hands it to bind. bind
 * fetches the RecyclerView by id and wraps both views in the binding. No adapter or layout manager
 * is set here.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemMemoryAlbumHorizontalRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView memoryAlbumSectionRecyclerview;

  private ItemMemoryAlbumHorizontalRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView memoryAlbumSectionRecyclerview) {
    this.rootView = rootView;
    this.memoryAlbumSectionRecyclerview = memoryAlbumSectionRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryAlbumHorizontalRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryAlbumHorizontalRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the addView below is the only
    // attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_memory_album_horizontal_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryAlbumHorizontalRecyclerviewBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: a missing view throws at once, naming
    // memory_album_section_recyclerview.
    int id = R.id.memory_album_section_recyclerview;
    RecyclerView memoryAlbumSectionRecyclerview = rootView.findViewById(id);
    if (memoryAlbumSectionRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemMemoryAlbumHorizontalRecyclerviewBinding((FrameLayout) rootView,
        memoryAlbumSectionRecyclerview);
  }
}
