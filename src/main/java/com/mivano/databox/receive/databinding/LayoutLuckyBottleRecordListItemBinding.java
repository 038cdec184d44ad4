/*
 * Builds typed references to the layout_lucky_bottle_record_list_item layout, a ConstraintLayout
 * root with eight required child views found by id. The short inflate delegates to the
 * three-argument inflate. That method inflates without attaching, optionally adds the root to the
 * parent, and passes the root to bind. bind checks each id in turn and either returns a binding
 * holding all the views or throws an exception naming the first one missing. Every method first
 * checks the static $surgeonFlag hook, and when the hook supports that method's key it returns the
 * dispatched result instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class LayoutLuckyBottleRecordListItemBinding implements ViewBinding {
  /**
   * Static hook shared by every method. A method runs its own body only when InstrumentAPI.support
   * reports no support for its key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fileMore;

  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaveStatus;

  /**
   * Typed as a plain View, so bind accepts any view type under the vSplitDot id.
   */
  @NonNull
  public final View vSplitDot;

  /**
   * Assigns the views without checking them. bind is the route that guarantees none is null.
   */
  public LayoutLuckyBottleRecordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fileMore, @NonNull CommonIndicator iconSelect, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutFileInfo, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull TextView tvSaveStatus,
      @NonNull View vSplitDot) {
    this.rootView = rootView;
    this.fileMore = fileMore;
    this.iconSelect = iconSelect;
    this.ivLogo = ivLogo;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutRoot = layoutRoot;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvSaveStatus = tvSaveStatus;
    this.vSplitDot = vSplitDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    // When supported, the hook receives this binding and its result is cast to ConstraintLayout.
    // Otherwise the stored root is returned.
    if (InstrumentAPI.support($surgeon, "-1517375965")) {
      return (ConstraintLayout)$surgeon.surgeon$dispatch("-1517375965", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static LayoutLuckyBottleRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-26916663")) {
      return (LayoutLuckyBottleRecordListItemBinding)$surgeon.surgeon$dispatch("-26916663", new Object[]{ inflater });
    }
    // No parent is given, so the root's layout params are not generated from one and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyBottleRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "214651136")) {
      return (LayoutLuckyBottleRecordListItemBinding)$surgeon.surgeon$dispatch("214651136", new Object[]{ inflater, parent, attachToParent });
    }
    // false keeps the inflater from attaching the view, while a non-null parent still supplies
    // layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_lucky_bottle_record_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyBottleRecordListItemBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1046643289")) {
      return (LayoutLuckyBottleRecordListItemBinding)$surgeon.surgeon$dispatch("1046643289", new Object[]{ rootView });
    }
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups run in field order and stop at the first null. For example, if ivLogo is missing,
    // fileMore and iconSelect are found, id is left at R.id.ivLogo, the message names ivLogo, and
    // later views are never looked up.
    missingId: {
      id = R.id.fileMore;
      FrameLayout fileMore = ViewBindings.findChildViewById(rootView, id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.iconSelect;
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutFileInfo;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      // This sits between lookups but performs none, so it never changes id. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSaveStatus;
      TextView tvSaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveStatus == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      View vSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDot == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. rootView is cast again for the
      // rootView field.
      return new LayoutLuckyBottleRecordListItemBinding((ConstraintLayout) rootView, fileMore,
          iconSelect, ivLogo, layoutFileInfo, layoutRoot, tvCreateTime, tvName, tvSaveStatus,
          vSplitDot);
    }
    // Turns the last attempted id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
