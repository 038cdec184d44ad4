/*
 * Holds references to the views of the fragment_album_cloud layout: a FrameLayout root with an app
 * bar, a tab layout, a ViewPager2 and an included layout wrapped as
 * LayoutAlbumBottomCreateBinding. The inflate methods produce the layout and pass its root to
 * bind, which resolves the four children in order and throws naming the first missing id. Before
 * doing its own work, every public method hands control to surgeon$dispatch when
 * InstrumentAPI.support accepts the shared $surgeonFlag for that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAlbumCloudBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LayoutAlbumBottomCreateBinding localAlbumFab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentAlbumCloudBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LayoutAlbumBottomCreateBinding localAlbumFab, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.localAlbumFab = localAlbumFab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1092299397")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1092299397", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAlbumCloudBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "47053545")) {
      return (FragmentAlbumCloudBinding) surgeon.surgeon$dispatch("47053545",
          new Object[]{inflater});
    }
    // Delegates to the three-argument form with a null parent, so nothing is attached and no
    // parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1964785084")) {
      return (FragmentAlbumCloudBinding) surgeon.surgeon$dispatch("-1964785084",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflation never attaches; attaching is done separately so the returned view is always the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_album_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCloudBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1513095389")) {
      return (FragmentAlbumCloudBinding) surgeon.surgeon$dispatch("1513095389",
          new Object[]{rootView});
    }
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic and does an unchecked cast, so a child with this id that is
      // not an AppBarLayout throws a ClassCastException at this assignment instead of breaking
      // out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.local_album_fab;
      View localAlbumFab = ViewBindings.findChildViewById(rootView, id);
      if (localAlbumFab == null) {
        break missingId;
      }
      // The included layout is wrapped right away, so its bind runs before tab_layout and
      // view_pager are checked.
      LayoutAlbumBottomCreateBinding binding_localAlbumFab = LayoutAlbumBottomCreateBinding.bind(localAlbumFab);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, after all four children are found.
      return new FragmentAlbumCloudBinding((FrameLayout) rootView, appBar, binding_localAlbumFab,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
