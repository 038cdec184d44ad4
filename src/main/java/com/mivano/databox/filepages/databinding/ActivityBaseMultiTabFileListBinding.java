/*
 * Wraps the views of the activity_base_multi_tab_file_list layout so callers can reach its
 * AppBarLayout, TabLayout, ViewPager2, text and image views and the containers around them through
 * typed final fields. Callers either inflate the layout, optionally adding it to a parent, or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every required child by
 * id and only then calls the constructor. A missing child stops binding with a
 * NullPointerException naming the first absent id. Every method first checks the static
 * $surgeonFlag hook and, when it reports support for that method's key, returns the hook's
 * dispatch result instead of running its own body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBaseMultiTabFileListBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method; only when InstrumentAPI.support accepts it for
   * a method's key does that method hand its arguments to surgeon$dispatch and return that result.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Outermost view of the layout; bind casts the root it is given to RelativeLayout, and getRoot
   * returns this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This and the following view fields are set once by the constructor; when built through bind,
   * each has already been found, because bind throws before construction if any lookup returns
   * null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout fixedTopBanner;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final NestedScrollView llBar;

  @NonNull
  public final LinearLayout llNormalTitle;

  @NonNull
  public final LinearLayout llSelectTitle;

  @NonNull
  public final RelativeLayout rlNormalToolbar;

  @NonNull
  public final RelativeLayout rlSelectToolbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final LinearLayout scrollableTopBanner;

  @NonNull
  public final TextView tvNormalRight;

  @NonNull
  public final TextView tvNormalSubtitle;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectCancel;

  @NonNull
  public final TextView tvSelectSubtitle;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the given views with no checks, so a caller that builds the binding without bind must
   * supply every view itself.
   */
  public ActivityBaseMultiTabFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull LinearLayout fixedTopBanner, @NonNull TabLayout layoutTab,
      @NonNull NestedScrollView llBar, @NonNull LinearLayout llNormalTitle,
      @NonNull LinearLayout llSelectTitle, @NonNull RelativeLayout rlNormalToolbar,
      @NonNull RelativeLayout rlSelectToolbar, @NonNull RelativeLayout rlToolbar,
      @NonNull LinearLayout scrollableTopBanner, @NonNull TextView tvNormalRight,
      @NonNull TextView tvNormalSubtitle, @NonNull TextView tvNormalTitle,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectCancel,
      @NonNull TextView tvSelectSubtitle, @NonNull TextView tvSelectTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.fixedTopBanner = fixedTopBanner;
    this.layoutTab = layoutTab;
    this.llBar = llBar;
    this.llNormalTitle = llNormalTitle;
    this.llSelectTitle = llSelectTitle;
    this.rlNormalToolbar = rlNormalToolbar;
    this.rlSelectToolbar = rlSelectToolbar;
    this.rlToolbar = rlToolbar;
    this.scrollableTopBanner = scrollableTopBanner;
    this.tvNormalRight = tvNormalRight;
    this.tvNormalSubtitle = tvNormalSubtitle;
    this.tvNormalTitle = tvNormalTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCancel = tvSelectCancel;
    this.tvSelectSubtitle = tvSelectSubtitle;
    this.tvSelectTitle = tvSelectTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Copying the static field into a local makes the support check and the dispatch use the same
    // hook object even if the field changes in between.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1492704963")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1492704963", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityBaseMultiTabFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "985281381")) {
      return (ActivityBaseMultiTabFileListBinding) surgeon.surgeon$dispatch("985281381",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMultiTabFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "499370712")) {
      return (ActivityBaseMultiTabFileListBinding) surgeon.surgeon$dispatch("499370712",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed so the inflater can build layout parameters suited to it, but attaching
    // is always left false here and done below, so the view handed to bind is the inflated layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_base_multi_tab_file_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMultiTabFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "187128351")) {
      return (ActivityBaseMultiTabFileListBinding) surgeon.surgeon$dispatch("187128351",
          new Object[]{rootView});
    }
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a null result breaks out with id naming that
      // view; lookups run in this fixed order, and the first absent view is the one reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fixedTopBanner;
      LinearLayout fixedTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (fixedTopBanner == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      NestedScrollView llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llNormalTitle;
      LinearLayout llNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNormalTitle == null) {
        break missingId;
      }

      id = R.id.llSelectTitle;
      LinearLayout llSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTitle == null) {
        break missingId;
      }

      id = R.id.rlNormalToolbar;
      RelativeLayout rlNormalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalToolbar == null) {
        break missingId;
      }

      id = R.id.rlSelectToolbar;
      RelativeLayout rlSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectToolbar == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.scrollableTopBanner;
      LinearLayout scrollableTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTopBanner == null) {
        break missingId;
      }

      id = R.id.tvNormalRight;
      TextView tvNormalRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRight == null) {
        break missingId;
      }

      id = R.id.tvNormalSubtitle;
      TextView tvNormalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectCancel;
      TextView tvSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCancel == null) {
        break missingId;
      }

      id = R.id.tvSelectSubtitle;
      TextView tvSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityBaseMultiTabFileListBinding((RelativeLayout) rootView, appBar, btnBack,
          fixedTopBanner, layoutTab, llBar, llNormalTitle, llSelectTitle, rlNormalToolbar,
          rlSelectToolbar, rlToolbar, scrollableTopBanner, tvNormalRight, tvNormalSubtitle,
          tvNormalTitle, tvSelectAll, tvSelectCancel, tvSelectSubtitle, tvSelectTitle, viewPager);
    }
    // Example: if app_bar and btnBack are found but fixedTopBanner is not, id still holds
    // R.id.fixedTopBanner, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with a null field, keeps the @NonNull promise
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
