/*
 * Binds the privacy-receive sheet from `R.layout.fragment_bottom_sheet_share_privacy_receive` into
 * seven typed child references plus the `LinearLayout` root. `inflate` creates the tree
 * unattached, optionally adds it to the given parent, then calls `bind`. `bind` resolves the
 * children one at a time and throws at the first one that is absent. Each public method checks the
 * static `$surgeonFlag` hook first and returns the dispatched result when `InstrumentAPI.support`
 * accepts that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.TextViewMarquees;
import com.mivano.databox.uikit.widgets.ThumbnailStackImage;

public final class FragmentBottomSheetSharePrivacyReceiveBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patch instead
  private static transient ISurgeon $surgeonFlag;

  /**
   * The view handed to `bind`, cast to `LinearLayout`; `getRoot` returns it when no hook takes the
   * call.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout layoutFileInfo;

  @NonNull public final LinearLayout llSaveTo;

  /**
   * The lookup in `bind` casts to `ThumbnailStackImage`, so a view of another type under this id
   * throws `ClassCastException`.
   */
  @NonNull public final ThumbnailStackImage thumbnailStack;

  @NonNull public final TextView tvAction;

  @NonNull public final TextView tvFileDesc;

  /**
   * Declared as `TextViewMarquees` rather than `TextView`, so the view with this id in the layout
   * must be that widget for the cast in `bind` to succeed.
   */
  @NonNull public final TextViewMarquees tvSaveToFolder;

  @NonNull public final TextView tvTitle;

  /**
   * Copies the eight references as given, without null checks.
   */
  public FragmentBottomSheetSharePrivacyReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFileInfo, @NonNull LinearLayout llSaveTo,
      @NonNull ThumbnailStackImage thumbnailStack, @NonNull TextView tvAction,
      @NonNull TextView tvFileDesc, @NonNull TextViewMarquees tvSaveToFolder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutFileInfo = layoutFileInfo;
    this.llSaveTo = llSaveTo;
    this.thumbnailStack = thumbnailStack;
    this.tvAction = tvAction;
    this.tvFileDesc = tvFileDesc;
    this.tvSaveToFolder = tvSaveToFolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A matching hook key returns the dispatched value cast to `LinearLayout` and skips
    // `rootView`.
    if (InstrumentAPI.support(surgeon, "2040600095")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2040600095", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSharePrivacyReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-754877115")) {
      return (FragmentBottomSheetSharePrivacyReceiveBinding) surgeon.surgeon$dispatch("-754877115",
          new Object[]{inflater});
    }
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSharePrivacyReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "642350434")) {
      return (FragmentBottomSheetSharePrivacyReceiveBinding) surgeon.surgeon$dispatch("642350434",
          new Object[]{inflater, parent, attachToParent});
    }
    // `parent` only informs the root's layout params here. Attaching is done separately below, so
    // the returned view is always the inflated root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_privacy_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSharePrivacyReceiveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "224907625")) {
      return (FragmentBottomSheetSharePrivacyReceiveBinding) surgeon.surgeon$dispatch("224907625",
          new Object[]{rootView});
    }
    // Lookups follow field order, `layoutFileInfo` first and `tvTitle` last, and `id` is
    // overwritten before each. For example, a layout lacking only `tvFileDesc` ends with `id`
    // equal to `R.id.tvFileDesc`, and the message names it.
    int id = R.id.layoutFileInfo;
    LinearLayout layoutFileInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (layoutFileInfo != null) {
      id = R.id.llSaveTo;
      LinearLayout llSaveTo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveTo != null) {
        id = R.id.thumbnailStack;
        ThumbnailStackImage thumbnailStack =
            (ThumbnailStackImage) ViewBindings.findChildViewById(rootView, id);
        if (thumbnailStack != null) {
          id = R.id.tvAction;
          TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (tvAction != null) {
            id = R.id.tvFileDesc;
            TextView tvFileDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFileDesc != null) {
              id = R.id.tvSaveToFolder;
              TextViewMarquees tvSaveToFolder =
                  (TextViewMarquees) ViewBindings.findChildViewById(rootView, id);
              if (tvSaveToFolder != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                  // The root is cast last, after all seven children resolve; a root that is not a
                  // `LinearLayout` raises `ClassCastException` here.
                  return new FragmentBottomSheetSharePrivacyReceiveBinding((LinearLayout) rootView,
                      layoutFileInfo, llSaveTo, thumbnailStack, tvAction, tvFileDesc, tvSaveToFolder,
                      tvTitle);
                }
              }
            }
          }
        }
      }
    }
    // Reached only through a failed lookup; `getResourceName` turns the int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
