/*
 * Binds a RelativeLayout root with seven views inside it: an ImageView, two LinearLayouts, a
 * Material TabLayout, two TextViews and a ViewPager2. Both inflate overloads defer to bind. bind
 * looks each view up by id, stops at the first null and only then builds the binding. As a result,
 * callers holding an instance can use every field without null checks.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivano.databox.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAlbumContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowTopCenter;

  @NonNull
  public final LinearLayout guideView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the sole way to obtain an instance. It stores the references it is given
   * and inflates nothing.
   */
  private FragmentAlbumContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowTopCenter, @NonNull LinearLayout guideView,
      @NonNull LinearLayout layoutContainer, @NonNull TabLayout tabLayout, @NonNull TextView tvHint,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arrowTopCenter = arrowTopCenter;
    this.guideView = guideView;
    this.layoutContainer = layoutContainer;
    this.tabLayout = tabLayout;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent still gives the root LayoutParams
    // suited to that parent. addView below then attaches it, and it throws NullPointerException on
    // a null parent.
    View root = inflater.inflate(R.layout.fragment_album_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumContainerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView arrowTopCenter = rootView.findViewById(R.id.arrow_top_center);
      if (arrowTopCenter == null) {
        id = R.id.arrow_top_center;
        break missingId;
      }
      LinearLayout guideView = rootView.findViewById(R.id.guide_view);
      if (guideView == null) {
        id = R.id.guide_view;
        break missingId;
      }
      LinearLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        id = R.id.layout_container;
        break missingId;
      }
      // The ids tabLayout, tvHint, tvTitle and viewPager are camel case, unlike the snake case ids
      // above. Each must match the layout exactly, or the lookup yields null and bind throws.
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        id = R.id.tvHint;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentAlbumContainerBinding((RelativeLayout) rootView, arrowTopCenter, guideView,
          layoutContainer, tabLayout, tvHint, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
