/*
 * Binds item_home_section_recent_action_mask, whose root is a FrameLayout holding a second
 * FrameLayout, layoutMaskOutSide, and a TextView, tvMaskAction. inflate builds the layout
 * detached, adds it to parent only when asked, and binds the new root. bind looks the two children
 * up in order and throws a NullPointerException naming the first one it cannot find. Each method
 * first checks InstrumentAPI.support for its own key and returns the result of
 * $surgeonFlag.surgeon$dispatch when that check is true.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentActionMaskBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutMaskOutSide;

  @NonNull
  public final TextView tvMaskAction;

  public ItemHomeSectionRecentActionMaskBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutMaskOutSide, @NonNull TextView tvMaskAction) {
    this.rootView = rootView;
    this.layoutMaskOutSide = layoutMaskOutSide;
    this.tvMaskAction = tvMaskAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1158494261")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("-1158494261", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionRecentActionMaskBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1148579775")) {
      return (ItemHomeSectionRecentActionMaskBinding) $surgeonFlag.surgeon$dispatch("-1148579775", new Object[]{inflater});
    }
    // Delegates with a null parent and false, so the mask view is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionRecentActionMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "832324434")) {
      return (ItemHomeSectionRecentActionMaskBinding) $surgeonFlag.surgeon$dispatch("832324434", new Object[]{inflater, parent, attachToParent});
    }

    // attach is false, so root is the layout's own FrameLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_home_section_recent_action_mask, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionRecentActionMaskBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "487071641")) {
      return (ItemHomeSectionRecentActionMaskBinding) $surgeonFlag.surgeon$dispatch("487071641", new Object[]{rootView});
    }

    // id ends up holding the first view id that could not be found
    int id = R.id.layoutMaskOutSide;
    // Looks up layoutMaskOutSide first. If it is null, tvMaskAction is never searched and id stays
    // R.id.layoutMaskOutSide.
    FrameLayout layoutMaskOutSide = ViewBindings.findChildViewById(rootView, id);
    if (layoutMaskOutSide != null) {
      id = R.id.tvMaskAction;
      TextView tvMaskAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskAction != null) {
        // The cast of rootView to FrameLayout throws ClassCastException if bind is given any other
        // view type.
        return new ItemHomeSectionRecentActionMaskBinding((FrameLayout) rootView, layoutMaskOutSide, tvMaskAction);
      }
    }

    // Example: if layoutMaskOutSide is found but tvMaskAction is null, id was already changed to
    // R.id.tvMaskAction. The message then ends with that view's full resource name.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
