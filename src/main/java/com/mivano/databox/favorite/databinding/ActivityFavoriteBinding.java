/*
 * Holds typed references to the views of the activity_favorite layout. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id in a fixed order and throws
 * on the first one it cannot find. Otherwise the constructor stores the root and ten children as
 * final fields. Each method first asks InstrumentAPI whether the static $surgeonFlag supports that
 * method's key; if it does, the dispatched result is returned and the method body is skipped.
 */
package com.mivano.databox.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.favorite.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFavoriteBinding implements ViewBinding {
  /**
   * Read at the start of every method; when InstrumentAPI.support accepts it for a key, it takes
   * over that call.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references; bind checks that every view exists before it calls this.
   */
  public ActivityFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull RelativeLayout layoutSelect,
      @NonNull TabLayout layoutTab, @NonNull RelativeLayout layoutToolbar,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvAll, @NonNull TextView tvComplete,
      @NonNull TextView tvNormalTitle, @NonNull TextView tvSelectTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutSelect = layoutSelect;
    this.layoutTab = layoutTab;
    this.layoutToolbar = layoutToolbar;
    this.relativeLayout = relativeLayout;
    this.tvAll = tvAll;
    this.tvComplete = tvComplete;
    this.tvNormalTitle = tvNormalTitle;
    this.tvSelectTitle = tvSelectTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The dispatched result is cast, so it must be a RelativeLayout.
    if (InstrumentAPI.support(surgeon, "-286601206")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-286601206", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "634897693")) {
      return (ActivityFavoriteBinding) surgeon.surgeon$dispatch("634897693", new Object[]{ inflater });
    }
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2013375620")) {
      return (ActivityFavoriteBinding) surgeon.surgeon$dispatch("2013375620", new Object[]{ inflater, parent, attachToParent });
    }
    // The inflater is always told not to attach. With a parent it still gets layout params from
    // that parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-148441187")) {
      return (ActivityFavoriteBinding) surgeon.surgeon$dispatch("-148441187", new Object[]{ rootView });
    }
    // id is set before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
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

      // rootView is cast to RelativeLayout, so binding a root of another type throws
      // ClassCastException.
      return new ActivityFavoriteBinding((RelativeLayout) rootView, iconBack, layoutSelect,
          layoutTab, layoutToolbar, relativeLayout, tvAll, tvComplete, tvNormalTitle, tvSelectTitle,
          viewPager);
    }
    // Example: if every view up to tvAll is found but tvComplete is not, id still holds
    // R.id.tvComplete. The message is then the prefix followed by that resource's full name, such
    // as package:id/tvComplete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
