/*
 * Binds the activity_base_backup_tab_container layout: a LinearLayout root holding a close
 * ImageView, a TabLayout and a ViewPager2. inflate turns the layout into views and passes the root
 * to bind. bind resolves the three children in order and fails on the first absent one with a
 * NullPointerException naming it. getRoot returns the root. Each public method first tests the
 * shared $surgeonFlag hook and, when the hook accepts that method's key, returns its result
 * instead of running the body.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBaseBackupTabContainerBinding implements ViewBinding {
  /**
   * Static, so one hook serves every instance; each call copies it to a local.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TabLayout tabSelectView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The fields are final and set once here. This class does not link tabSelectView and viewPager.
   */
  public ActivityBaseBackupTabContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose, @NonNull TabLayout tabSelectView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.tabSelectView = tabSelectView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Each method has its own key string. A hook that accepts this one must return a LinearLayout,
    // or the cast throws.
    if (InstrumentAPI.support(surgeon, "317657193")) {
        return (LinearLayout) surgeon.surgeon$dispatch("317657193", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static ActivityBaseBackupTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1799754875")) {
        return (ActivityBaseBackupTabContainerBinding) surgeon.surgeon$dispatch("-1799754875", new Object[]{inflater});
    }
    
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBackupTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "727103630")) {
        return (ActivityBaseBackupTabContainerBinding) surgeon.surgeon$dispatch("727103630", new Object[]{inflater, parent, attachToParent});
    }
    
    // The root is inflated against parent so it gets that parent's LayoutParams, but it is
    // attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_base_backup_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBackupTabContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1644219093")) {
        return (ActivityBaseBackupTabContainerBinding) surgeon.surgeon$dispatch("1644219093", new Object[]{rootView});
    }
    
    int id;
    // The order of the lookups decides which id is reported. With both buttonClose and viewPager
    // absent, the first check breaks at buttonClose and the message names that id.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.tab_select_view;
      TabLayout tabSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws a ClassCastException here.
      return new ActivityBaseBackupTabContainerBinding((LinearLayout) rootView, buttonClose,
          tabSelectView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
