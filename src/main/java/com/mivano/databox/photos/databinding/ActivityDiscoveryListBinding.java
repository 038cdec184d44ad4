/*
 * Wraps the inflated activity_discovery_list layout and holds typed references to its root
 * RelativeLayout and twelve children. These are a bottom options bar, two ImageViews, a nested
 * LayoutAlbumEmptyViewBinding, four RelativeLayout containers, a RecyclerView and four TextViews.
 * The single-argument inflate forwards to the three-argument one, which inflates the layout and
 * passes its root to bind. bind finds each child by ID in a fixed order, wraps the layout_empty
 * view in its own binding, and constructs this object only if every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing ID. Before any body runs, each public
 * method asks InstrumentAPI whether the static $surgeonFlag handler supports its string key. If it
 * does, the method returns surgeon$dispatch's result instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.BaseBottomOptionsMenuBar;

public final class ActivityDiscoveryListBinding implements ViewBinding {
  /**
   * Static handler read at the top of every method; when InstrumentAPI.support returns false for a
   * method's key, that method falls through to its own code.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseBottomOptionsMenuBar bottomMenuBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  /**
   * Holds a binding object for the included empty-state view rather than the view itself, so its
   * children are reached through this field.
   */
  @NonNull
  public final LayoutAlbumEmptyViewBinding layoutEmpty;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RelativeLayout multiSelectToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbarsContainer;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvMultiSelectTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the thirteen references with no checks; only bind verifies that each one came from the
   * layout, so direct callers must supply valid views themselves.
   */
  public ActivityDiscoveryListBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseBottomOptionsMenuBar bottomMenuBar, @NonNull ImageView ivClose,
      @NonNull ImageView ivMore, @NonNull LayoutAlbumEmptyViewBinding layoutEmpty,
      @NonNull RelativeLayout layoutToolbar, @NonNull RelativeLayout multiSelectToolbar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout toolbarsContainer,
      @NonNull TextView tvDone, @NonNull TextView tvMultiSelectTitle, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomMenuBar = bottomMenuBar;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutEmpty = layoutEmpty;
    this.layoutToolbar = layoutToolbar;
    this.multiSelectToolbar = multiSelectToolbar;
    this.recyclerView = recyclerView;
    this.toolbarsContainer = toolbarsContainer;
    this.tvDone = tvDone;
    this.tvMultiSelectTitle = tvMultiSelectTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1202338509")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1202338509", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveryListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1949446497")) {
      return (ActivityDiscoveryListBinding) surgeon.surgeon$dispatch("1949446497",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-281597068")) {
      return (ActivityDiscoveryListBinding) surgeon.surgeon$dispatch("-281597068",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is always false in this call so that inflate returns the layout root, which bind
    // needs, instead of parent. When attachToParent is true the root is added to parent here,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_discovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveryListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-356537477")) {
      return (ActivityDiscoveryListBinding) surgeon.surgeon$dispatch("-356537477",
          new Object[]{rootView});
    }
    // id is overwritten before every lookup, so at a break it still holds the ID that was not
    // found. The labeled block turns all twelve checks into a single exit path to the exception
    // below.
    int id;
    missingId: {
      id = R.id.bottom_menu_bar;
      BaseBottomOptionsMenuBar bottomMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The included view is first found as a plain View, then converted with
      // LayoutAlbumEmptyViewBinding.bind. That conversion runs before the later lookups, so it
      // happens even if a view checked afterwards turns out to be missing.
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutAlbumEmptyViewBinding binding_layoutEmpty = LayoutAlbumEmptyViewBinding.bind(layoutEmpty);

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.multi_select_toolbar;
      RelativeLayout multiSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbars_container;
      RelativeLayout toolbarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsContainer == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvMultiSelectTitle;
      TextView tvMultiSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the nested binding goes in place of
      // the raw layout_empty view. The cast of rootView requires a RelativeLayout root, otherwise
      // ClassCastException is thrown.
      return new ActivityDiscoveryListBinding((RelativeLayout) rootView, bottomMenuBar, ivClose,
          ivMore, binding_layoutEmpty, layoutToolbar, multiSelectToolbar, recyclerView,
          toolbarsContainer, tvDone, tvMultiSelectTitle, tvSelectAll, tvTitle);
    }
    // Reached only via a break; getResourceName gives the package:type/name form of id, so a
    // missing tvSelectAll produces a message ending in id/tvSelectAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
