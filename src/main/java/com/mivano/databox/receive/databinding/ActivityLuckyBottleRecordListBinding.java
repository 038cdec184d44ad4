/*
 * Inflates or binds the lucky bottle record list layout and keeps typed references to its back
 * icon, content container, two toolbars and five text views. The two toolbars are separate
 * RelativeLayouts, one for the normal title and one for selection, and bind requires both of them.
 * Both inflate overloads funnel into bind. bind checks the nine ids in a fixed order and stops at
 * the first one it cannot find, reporting it in a NullPointerException. getRoot, both inflate
 * overloads and bind each defer to the static hook when it reports support for their key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityLuckyBottleRecordListBinding implements ViewBinding {
  /**
   * Static hook read at the start of each non-constructor method. It is copied into a local so the
   * support check and the dispatch see the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutNormalToolbar;

  @NonNull
  public final RelativeLayout layoutSelectToolbar;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectTitle;

  /**
   * Assigns all ten references as given. Only bind guarantees that each one came from a successful
   * lookup, so direct callers must pass non-null views themselves.
   */
  public ActivityLuckyBottleRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout layoutNormalToolbar, @NonNull RelativeLayout layoutSelectToolbar,
      @NonNull TextView tvCancelSelect, @NonNull TextView tvMultiSelect,
      @NonNull TextView tvNormalTitle, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.layoutNormalToolbar = layoutNormalToolbar;
    this.layoutSelectToolbar = layoutSelectToolbar;
    this.tvCancelSelect = tvCancelSelect;
    this.tvMultiSelect = tvMultiSelect;
    this.tvNormalTitle = tvNormalTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the hook supports this key, it receives this binding in a one-element array and its
    // result is returned as the root.
    if (InstrumentAPI.support(surgeon, "-842181231")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-842181231", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityLuckyBottleRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-904601639")) {
      return (ActivityLuckyBottleRecordListBinding) surgeon.surgeon$dispatch("-904601639",
          new Object[]{inflater});
    }
    // Uses a null parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyBottleRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    // The hook receives inflater, parent and attachToParent in call order, with the boolean boxed
    // into the Object array.
    if (InstrumentAPI.support(surgeon, "639005248")) {
      return (ActivityLuckyBottleRecordListBinding) surgeon.surgeon$dispatch("639005248",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated unattached even when attachToParent is true; attachment happens once, through
    // addView, only after inflation succeeds.
    View root = inflater.inflate(R.layout.activity_lucky_bottle_record_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyBottleRecordListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1645015001")) {
      return (ActivityLuckyBottleRecordListBinding) surgeon.surgeon$dispatch("1645015001",
          new Object[]{rootView});
    }
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order iconBack, layoutContainer, both toolbars, then the five text views.
    // The first null breaks out of this block. For example, a layout lacking tvSelectAll and
    // tvSelectTitle reports only tvSelectAll, because the loop exits before tvSelectTitle is
    // checked.
    missingId: {
      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutNormalToolbar;
      RelativeLayout layoutNormalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalToolbar == null) {
        break missingId;
      }

      id = R.id.layoutSelectToolbar;
      RelativeLayout layoutSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectToolbar == null) {
        break missingId;
      }

      id = R.id.tvCancelSelect;
      TextView tvCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelect == null) {
        break missingId;
      }

      id = R.id.tvMultiSelect;
      TextView tvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelect == null) {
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

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityLuckyBottleRecordListBinding((LinearLayout) rootView, iconBack,
          layoutContainer, layoutNormalToolbar, layoutSelectToolbar, tvCancelSelect, tvMultiSelect,
          tvNormalTitle, tvSelectAll, tvSelectTitle);
    }
    // id still holds the failing lookup's value, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
