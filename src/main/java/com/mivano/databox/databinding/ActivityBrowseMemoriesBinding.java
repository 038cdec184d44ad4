/*
 * Holds the seven required child views of the activity_browse_memories layout, stored with its
 * ConstraintLayout root in final fields that the private constructor sets once. The children are a
 * ViewPager2, a RecyclerView, an ImageView, two FrameLayouts, a RelativeLayout and a
 * CoordinatorLayout. inflate builds the tree and hands it to bind. bind looks up each child in a
 * fixed order, stops at the first one that findViewById cannot find and throws naming it, and
 * otherwise constructs the binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivano.databox.R;

public final class ActivityBrowseMemoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout memoryAlbumBottomSheet;

  @NonNull
  public final CoordinatorLayout memoryAlbumBottomSheetContainer;

  @NonNull
  public final ImageView memoryAlbumCloseButton;

  @NonNull
  public final RecyclerView memoryAlbumRecyclerView;

  @NonNull
  public final FrameLayout sheetBackgroundLayer;

  @NonNull
  public final ViewPager2 viewPagerMemories;

  private ActivityBrowseMemoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout memoryAlbumBottomSheet,
      @NonNull CoordinatorLayout memoryAlbumBottomSheetContainer,
      @NonNull ImageView memoryAlbumCloseButton, @NonNull RecyclerView memoryAlbumRecyclerView,
      @NonNull FrameLayout sheetBackgroundLayer, @NonNull ViewPager2 viewPagerMemories) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.memoryAlbumBottomSheet = memoryAlbumBottomSheet;
    this.memoryAlbumBottomSheetContainer = memoryAlbumBottomSheetContainer;
    this.memoryAlbumCloseButton = memoryAlbumCloseButton;
    this.memoryAlbumRecyclerView = memoryAlbumRecyclerView;
    this.sheetBackgroundLayer = sheetBackgroundLayer;
    this.viewPagerMemories = viewPagerMemories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, while attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_browse_memories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseMemoriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. If, for example, the first three views are found and
    // memory_album_close_btn is not, id is R.id.memory_album_close_btn at the break, and the error
    // names that view without the later three being tried.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.memory_album_bottom_sheet;
      RelativeLayout memoryAlbumBottomSheet = (RelativeLayout) rootView.findViewById(id);
      if (memoryAlbumBottomSheet == null) {
        break missingId;
      }

      id = R.id.memory_album_bottom_sheet_container;
      CoordinatorLayout memoryAlbumBottomSheetContainer = (CoordinatorLayout) rootView.findViewById(id);
      if (memoryAlbumBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.memory_album_close_btn;
      ImageView memoryAlbumCloseButton = (ImageView) rootView.findViewById(id);
      if (memoryAlbumCloseButton == null) {
        break missingId;
      }

      id = R.id.memory_album_recyclerview;
      RecyclerView memoryAlbumRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (memoryAlbumRecyclerView == null) {
        break missingId;
      }

      id = R.id.sheet_background_layer;
      FrameLayout sheetBackgroundLayer = (FrameLayout) rootView.findViewById(id);
      if (sheetBackgroundLayer == null) {
        break missingId;
      }

      id = R.id.view_pager_memories;
      ViewPager2 viewPagerMemories = (ViewPager2) rootView.findViewById(id);
      if (viewPagerMemories == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBrowseMemoriesBinding((ConstraintLayout) rootView, frameContainer,
          memoryAlbumBottomSheet, memoryAlbumBottomSheetContainer, memoryAlbumCloseButton,
          memoryAlbumRecyclerView, sheetBackgroundLayer, viewPagerMemories);
    }
    // The thrown type is NullPointerException carrying the resource name, so a caller that handles
    // a missing view has to catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
