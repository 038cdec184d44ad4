/*
 * Binds the share-management layout (a LinearLayout root) to sixteen typed child views, among them
 * an app bar, collapsing toolbar, tab layout, ViewPager2, SwipeRefreshLayout and
 * PlaceholderContentView. Callers either inflate through one of the two overloads, which both end
 * in bind, or bind a view that is already inflated. bind resolves the children in a fixed order
 * and constructs the binding only if every one is found; the first absent child aborts with an
 * exception naming its resource. Every method first offers the call to the $surgeonFlag hook,
 * whose result is returned instead when it accepts.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShareManagementBinding implements ViewBinding {
  /**
   * Shared by all instances. Each method copies it to a local once, so the support check and the
   * dispatch use the same value, and tests it under its own key before dispatching.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final PlaceholderContentView placeholderContentView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so bind accepts a view of any class under R.id.tabLayoutAnchor.
   */
  @NonNull
  public final View tabLayoutAnchor;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views as given without checking them; going through bind is what ensures none is
   * null.
   */
  public ActivityShareManagementBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout ivBack, @NonNull RelativeLayout layoutSelect,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llBar,
      @NonNull PlaceholderContentView placeholderContentView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull View tabLayoutAnchor, @NonNull TextView tvAll, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvComplete, @NonNull TextView tvSelect, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.layoutSelect = layoutSelect;
    this.layoutTitle = layoutTitle;
    this.llBar = llBar;
    this.placeholderContentView = placeholderContentView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutAnchor = tabLayoutAnchor;
    this.tvAll = tvAll;
    this.tvCenterTitle = tvCenterTitle;
    this.tvComplete = tvComplete;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @SuppressWarnings({"SameReturnValue", "RedundantSuppression"})
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-798706068")) {
      return (LinearLayout) iSurgeon.surgeon$dispatch("-798706068", new Object[]{this});
    }
    // Returns the LinearLayout passed in at construction, unless the hook answers first.
    return rootView;
  }

  @NonNull
  public static ActivityShareManagementBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1359011741")) {
      return (ActivityShareManagementBinding) iSurgeon.surgeon$dispatch("-1359011741", new Object[]{inflater});
    }
    // Null parent and no attaching, so no container supplies layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "508534944")) {
      return (ActivityShareManagementBinding) iSurgeon.surgeon$dispatch("508534944", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with false keeps the returned view the layout root that bind expects, not the
    // parent; a true attachToParent then adds it via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareManagementBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-2016337607")) {
      return (ActivityShareManagementBinding) iSurgeon.surgeon$dispatch("-2016337607", new Object[]{rootView});
    }
    // id always holds the resource of the lookup in progress, so after a break it names the first
    // missing child, and the children after it are not searched.
    int id;
    missingId: {
      // Several resource names differ from their field names (app_bar, ll_bar, tv_center_title,
      // view_pager), and the error message uses the resource name; a missing pager reports
      // id/view_pager, not viewPager.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      LinearLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.placeholderContentView;
      PlaceholderContentView placeholderContentView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContentView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The generic lookup result is cast to the declared type on assignment, so a view of a
      // different class under this id fails with ClassCastException rather than a missing-view
      // error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutAnchor;
      View tabLayoutAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAnchor == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new ActivityShareManagementBinding((LinearLayout) rootView, appBar,
          collapsingToolbarLayout, ivBack, layoutSelect, layoutTitle, llBar, placeholderContentView,
          swipeRefreshLayout, tabLayout, tabLayoutAnchor, tvAll, tvCenterTitle, tvComplete,
          tvSelect, tvTitle, viewPager);
    }
    // getResourceName turns the int id into package:type/entry text. For a missing tabLayout, the
    // thrown NullPointerException reads "Missing required view with ID: " followed by a name
    // ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
