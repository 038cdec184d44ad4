/*
 * Binds the orphan-file-list screen. inflate creates R.layout.activity_orphan_file_list, and bind
 * resolves eleven child views by id, then wraps them and the RelativeLayout root in a holder whose
 * fields are final. getRoot, inflate and bind each first offer the call, under their own key, to
 * the static $surgeonFlag through InstrumentAPI.support, and they return the dispatched result
 * when it is accepted. bind throws at the first absent id.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mivano.databox.recyclebin.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("all")
public final class ActivityOrphanFileListBinding implements ViewBinding {
  /**
   * Copied into a local by each method so that the check and the dispatch use one consistent
   * reference.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * bind casts the view it receives to this type, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final NestedScrollView llBar;

  @NonNull
  public final RelativeLayout llTitleNormal;

  @NonNull
  public final RelativeLayout llTitleSelect;

  @NonNull
  public final TextView tvTitleSelect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Performs no lookups or checks; bind is the path that guarantees that all eleven views come
   * from one tree.
   */
  public ActivityOrphanFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnFinish, @NonNull TextView btnSelect,
      @NonNull TextView btnSelectAll, @NonNull TabLayout layoutTab,
      @NonNull FrameLayout layoutTitle, @NonNull NestedScrollView llBar,
      @NonNull RelativeLayout llTitleNormal, @NonNull RelativeLayout llTitleSelect,
      @NonNull TextView tvTitleSelect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.btnSelect = btnSelect;
    this.btnSelectAll = btnSelectAll;
    this.layoutTab = layoutTab;
    this.layoutTitle = layoutTitle;
    this.llBar = llBar;
    this.llTitleNormal = llTitleNormal;
    this.llTitleSelect = llTitleSelect;
    this.tvTitleSelect = tvTitleSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The dispatch receives this binding as its single argument.
    if (InstrumentAPI.support(surgeon, "-31203972")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-31203972", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityOrphanFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1368050503")) {
      return (ActivityOrphanFileListBinding) surgeon.surgeon$dispatch("-1368050503",
          new Object[]{inflater});
    }
    // A null parent and false give a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrphanFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1076814660")) {
      return (ActivityOrphanFileListBinding) surgeon.surgeon$dispatch("1076814660",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false and adding the view by hand keeps root as the layout's own
    // top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_orphan_file_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrphanFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    // The root view is passed to the dispatch unchanged, as the only element of the argument
    // array.
    if (InstrumentAPI.support(surgeon, "-1039242531")) {
      return (ActivityOrphanFileListBinding) surgeon.surgeon$dispatch("-1039242531",
          new Object[]{rootView});
    }
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // With eleven lookups, a layout missing only viewPager passes ten checks and leaves at the
    // last one with id equal to R.id.viewPager. An earlier gap leaves sooner, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      NestedScrollView llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llTitleNormal;
      RelativeLayout llTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (llTitleNormal == null) {
        break missingId;
      }

      id = R.id.llTitleSelect;
      RelativeLayout llTitleSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSelect == null) {
        break missingId;
      }

      id = R.id.tvTitleSelect;
      TextView tvTitleSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelect == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException here.
      return new ActivityOrphanFileListBinding((RelativeLayout) rootView, btnBack, btnFinish,
          btnSelect, btnSelectAll, layoutTab, layoutTitle, llBar, llTitleNormal, llTitleSelect,
          tvTitleSelect, viewPager);
    }
    // getResourceName gives the package:type/entry name of the id recorded last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
