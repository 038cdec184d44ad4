/*
 * Holds typed references to the views of the activity_consume_container layout: a LinearLayout
 * root with a back icon, a toolbar RelativeLayout, a TabLayout and a ViewPager2. inflate creates
 * the layout and passes its root to bind, which finds each child by ID and builds the binding, and
 * getRoot hands back the root. Every method first checks the ISurgeon hook and, when
 * InstrumentAPI.support reports a handler for its key, returns the dispatched result instead.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityConsumeContainerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views as given without checks, so bind is the path that ensures none are null.
   */
  public ActivityConsumeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconBack, @NonNull RelativeLayout layoutToolbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutToolbar = layoutToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-637384331")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-637384331", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityConsumeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1812324741")) {
      return (ActivityConsumeContainerBinding) surgeon.surgeon$dispatch("1812324741",
          new Object[]{inflater});
    }
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-189594378")) {
      return (ActivityConsumeContainerBinding) surgeon.surgeon$dispatch("-189594378",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflation never attaches directly: the parent only supplies layout params, and the root is
    // added afterwards when asked. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_consume_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumeContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2025765571")) {
      return (ActivityConsumeContainerBinding) surgeon.surgeon$dispatch("-2025765571",
          new Object[]{rootView});
    }
    int id;
    // Leaving this labelled block at the first missing child keeps that child's ID in id, so the
    // error below names it. When several are missing, the lookup order decides which one is
    // reported.
    missingId: {
      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityConsumeContainerBinding((LinearLayout) rootView, iconBack, layoutToolbar,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
