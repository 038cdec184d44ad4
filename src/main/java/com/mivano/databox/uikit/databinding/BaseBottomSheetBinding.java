/*
 * Binds the base_bottom_sheet layout to typed fields for its CardView root and five children. The
 * inflate overloads funnel into bind, which looks up the children in a fixed order and stops at
 * the first one that is absent. Each public method first checks InstrumentAPI.support for its own
 * key against the handler in the static $surgeonFlag. When the check passes, surgeon$dispatch
 * supplies the result instead of the normal body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;
import com.mivano.databox.uikit.widgets.DialogDragViewGroup;

public final class BaseBottomSheetBinding implements ViewBinding {

  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final DialogDragViewGroup dragViewGroup;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView iconClose;

  /**
   * Refers to the same CardView object as rootView, because bind fills both from the root rather
   * than from a child lookup.
   */
  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout llDrag;

  public BaseBottomSheetBinding(@NonNull CardView rootView,
      @NonNull DialogDragViewGroup dragViewGroup, @NonNull FrameLayout flContainer,
      @NonNull ImageView iconClose, @NonNull CardView layoutCard,
      @NonNull FrameLayout layoutClose, @NonNull LinearLayout llDrag) {
    this.rootView = rootView;
    this.dragViewGroup = dragViewGroup;
    this.flContainer = flContainer;
    this.iconClose = iconClose;
    this.layoutCard = layoutCard;
    this.layoutClose = layoutClose;
    this.llDrag = llDrag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2109570325")) {
      return (CardView)surgeon.surgeon$dispatch("-2109570325", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-280956543")) {
      return (BaseBottomSheetBinding)surgeon.surgeon$dispatch("-280956543", new Object[]{inflater});
    }
    // A null parent and false leave the new root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2081221184")) {
      return (BaseBottomSheetBinding)surgeon.surgeon$dispatch("2081221184", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with false and calling addView separately keeps the returned View as the layout
    // root that bind casts. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-667915559")) {
      return (BaseBottomSheetBinding)surgeon.surgeon$dispatch("-667915559", new Object[]{rootView});
    }
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    // Children are checked in this order: drag_view_group, fl_container, icon_close, layout_close,
    // ll_drag. If both fl_container and ll_drag are absent, only fl_container is reported, because
    // the block exits at the first miss.
    missingId: {
      id = R.id.drag_view_group;
      DialogDragViewGroup dragViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (dragViewGroup == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // This step does no lookup, because the card is the root itself. It cannot fail, and it
      // leaves id as icon_close for any later miss.
      CardView layoutCard = (CardView) rootView;

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.ll_drag;
      LinearLayout llDrag = ViewBindings.findChildViewById(rootView, id);
      if (llDrag == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field. A root that is not a CardView would
      // already have failed at the cast above.
      return new BaseBottomSheetBinding((CardView) rootView, dragViewGroup, flContainer, iconClose,
          layoutCard, layoutClose, llDrag);
    }
    // getResourceName returns a name in package:type/entry form, so the message ends with
    // something like id/ll_drag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
