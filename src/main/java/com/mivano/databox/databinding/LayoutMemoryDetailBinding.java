/*
 * Binds the views of the memory detail screen: a close control, album action icons, a name label,
 * a MemoryPageIndicatorView and a ViewPager2. The inflate methods build the tree from
 * R.layout.layout_memory_detail, and bind then locates each of the ten children by id and builds
 * the instance only if every one exists. The root is taken as a ConstraintLayout, and the fields
 * never change after construction.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.memories.MemoryPageIndicatorView;

public final class LayoutMemoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final FrameLayout iconCloseContainer;

  @NonNull
  public final ImageView memoryAlbumDetailIv;

  @NonNull
  public final ImageView memoryAlbumMoreIv;

  @NonNull
  public final ImageView memoryAlbumShareIv;

  @NonNull
  public final ImageView memoryAlbumStarIv;

  @NonNull
  public final LinearLayout memoryHeaderView;

  @NonNull
  public final TextView memoryNameTv;

  @NonNull
  public final MemoryPageIndicatorView memoryPageIndicator;

  @NonNull
  public final ViewPager2 viewPagerMemory;

  /**
   * Private; bind is the only caller, and it passes only views it has checked for null.
   */
  private LayoutMemoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull FrameLayout iconCloseContainer,
      @NonNull ImageView memoryAlbumDetailIv, @NonNull ImageView memoryAlbumMoreIv,
      @NonNull ImageView memoryAlbumShareIv, @NonNull ImageView memoryAlbumStarIv,
      @NonNull LinearLayout memoryHeaderView, @NonNull TextView memoryNameTv,
      @NonNull MemoryPageIndicatorView memoryPageIndicator, @NonNull ViewPager2 viewPagerMemory) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.iconCloseContainer = iconCloseContainer;
    this.memoryAlbumDetailIv = memoryAlbumDetailIv;
    this.memoryAlbumMoreIv = memoryAlbumMoreIv;
    this.memoryAlbumShareIv = memoryAlbumShareIv;
    this.memoryAlbumStarIv = memoryAlbumStarIv;
    this.memoryHeaderView = memoryHeaderView;
    this.memoryNameTv = memoryNameTv;
    this.memoryPageIndicator = memoryPageIndicator;
    this.viewPagerMemory = viewPagerMemory;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asks, so inflate returns the layout root itself
    // and not the parent; with true, bind would be handed the parent instead.
    View root = inflater.inflate(R.layout.layout_memory_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each step overwrites id before its lookup, so at a break id holds the failing one. Example:
    // with iconClose and iconCloseContainer found but memory_album_detail_iv missing, the break
    // leaves id as R.id.memory_album_detail_iv and the later checks never run.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_close_container;
      FrameLayout iconCloseContainer = rootView.findViewById(id);
      if (iconCloseContainer == null) {
        break missingId;
      }

      id = R.id.memory_album_detail_iv;
      ImageView memoryAlbumDetailIv = rootView.findViewById(id);
      if (memoryAlbumDetailIv == null) {
        break missingId;
      }

      id = R.id.memory_album_more_iv;
      ImageView memoryAlbumMoreIv = rootView.findViewById(id);
      if (memoryAlbumMoreIv == null) {
        break missingId;
      }

      id = R.id.memory_album_share_iv;
      ImageView memoryAlbumShareIv = rootView.findViewById(id);
      if (memoryAlbumShareIv == null) {
        break missingId;
      }

      id = R.id.memory_album_star_iv;
      ImageView memoryAlbumStarIv = rootView.findViewById(id);
      if (memoryAlbumStarIv == null) {
        break missingId;
      }

      id = R.id.memory_header_view;
      LinearLayout memoryHeaderView = rootView.findViewById(id);
      if (memoryHeaderView == null) {
        break missingId;
      }

      id = R.id.memory_name_tv;
      TextView memoryNameTv = rootView.findViewById(id);
      if (memoryNameTv == null) {
        break missingId;
      }

      id = R.id.memory_page_indicator;
      MemoryPageIndicatorView memoryPageIndicator = rootView.findViewById(id);
      if (memoryPageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_memory;
      ViewPager2 viewPagerMemory = rootView.findViewById(id);
      if (viewPagerMemory == null) {
        break missingId;
      }

      // Only reached after ten successful lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutMemoryDetailBinding((ConstraintLayout) rootView, iconClose,
          iconCloseContainer, memoryAlbumDetailIv, memoryAlbumMoreIv, memoryAlbumShareIv,
          memoryAlbumStarIv, memoryHeaderView, memoryNameTv, memoryPageIndicator, viewPagerMemory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not the raw
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
