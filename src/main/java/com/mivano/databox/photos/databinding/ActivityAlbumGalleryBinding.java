/*
 * Binds the activity_album_gallery layout, whose CoordinatorLayout root holds a ViewPager2 for
 * album content, an app bar, a banner view, a tab selector, add and close controls, a toolbar
 * RelativeLayout and a title. Both inflate methods inflate the resource and end in bind; bind
 * resolves eight ids in order and returns a binding only if all are present. Each method gives the
 * static dispatcher the first chance to answer, with its own key, before the normal body runs.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.ViewPageTabView;
import com.mivano.databox.uikit.widgets.banner.BannerResidentView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAlbumGalleryBinding implements ViewBinding {
  /**
   * Read once per call; when the dispatcher supports a method's key, that method returns the
   * dispatcher's result.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Unlike the LinearLayout roots of the other bindings here, this root is a CoordinatorLayout, so
   * getRoot returns that type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 albumContent;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerResidentView bannerNewView;

  /**
   * Held as a TextView, so the layout's view with id ivAdd must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPageTabView tabSelectView;

  /**
   * Here toolbars_rl is bound as a RelativeLayout, while ActivityAiAlbumGalleryBinding binds the
   * same id as a FrameLayout; each layout decides the type on its own.
   */
  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nine arguments, several of the same type (ivAdd and tvTitle are both TextView); their order
   * must match the parameters, because a swap compiles.
   */
  public ActivityAlbumGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 albumContent, @NonNull AppBarLayout appBar,
      @NonNull BannerResidentView bannerNewView, @NonNull TextView ivAdd,
      @NonNull ImageView ivClose, @NonNull ViewPageTabView tabSelectView,
      @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumContent = albumContent;
    this.appBar = appBar;
    this.bannerNewView = bannerNewView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.tabSelectView = tabSelectView;
    this.toolbarsRl = toolbarsRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "289126047")) {
      return (CoordinatorLayout) surgeon.surgeon$dispatch("289126047", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1831871071")) {
      return (ActivityAlbumGalleryBinding) surgeon.surgeon$dispatch("-1831871071",
          new Object[]{inflater});
    }
    // No parent, so no layout params come from a container and the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1101380604")) {
      return (ActivityAlbumGalleryBinding) surgeon.surgeon$dispatch("-1101380604",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach is always false here so that bind gets the inflated CoordinatorLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_album_gallery, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumGalleryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-392946851")) {
      return (ActivityAlbumGalleryBinding) surgeon.surgeon$dispatch("-392946851",
          new Object[]{rootView});
    }
    // On the first missing view, leaves the block with its id still in `id`.
    int id;
    // Order of lookups: album_content, app_bar, bannerNewView, ivAdd, ivClose, tab_select_view,
    // toolbars_rl, tvTitle; a missing view ends the search at that point.
    missingId: {
      id = R.id.album_content;
      ViewPager2 albumContent = ViewBindings.findChildViewById(rootView, id);
      if (albumContent == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerNewView;
      // The view with this id must be a BannerResidentView; a view of another class fails the cast
      // rather than the null check.
      BannerResidentView bannerNewView = ViewBindings.findChildViewById(rootView, id);
      if (bannerNewView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_select_view;
      // Likewise, this view must be a ViewPageTabView, or the assignment fails with
      // ClassCastException.
      ViewPageTabView tabSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, or this cast throws.
      return new ActivityAlbumGalleryBinding((CoordinatorLayout) rootView, albumContent, appBar,
          bannerNewView, ivAdd, ivClose, tabSelectView, toolbarsRl, tvTitle);
    }
    // Example: if all views up to ivClose are found but tab_select_view is not, id equals
    // R.id.tab_select_view, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
