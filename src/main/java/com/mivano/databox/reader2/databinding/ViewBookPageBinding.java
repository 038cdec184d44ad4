/*
 * Binds the view_book_page layout, whose ConstraintLayout root contains a ContentTextView, two
 * ConstraintLayouts, six BatteryViews, a background view, two dividers and a FrameLayout. inflate
 * builds the view tree and hands it to bind, and bind resolves each child by id, building the
 * binding only when all thirteen lookups succeed. vwRoot is not looked up: bind sets it to the
 * root itself, so rootView and vwRoot always refer to the same object. Every method defers to the
 * shared static patch hook when a patch covers that method.
 */
package com.mivano.databox.reader2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.reader2.R;

import io.legado.app.ui.book.read.page.ContentTextView;
import io.legado.app.ui.widget.BatteryView;

public final class ViewBookPageBinding implements ViewBinding {
  // Hot-patch hook; each method hands its call to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Same object as vwRoot; bind casts the given root to ConstraintLayout to fill both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final ConstraintLayout llFooter;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final BatteryView tvFooterLeft;

  @NonNull
  public final BatteryView tvFooterMiddle;

  @NonNull
  public final BatteryView tvFooterRight;

  @NonNull
  public final BatteryView tvHeaderLeft;

  @NonNull
  public final BatteryView tvHeaderMiddle;

  @NonNull
  public final BatteryView tvHeaderRight;

  @NonNull
  public final View vwBg;

  @NonNull
  public final View vwBottomDivider;

  /**
   * Not a child view: bind assigns the root here, so anything changed through this field acts on
   * the whole page layout.
   */
  @NonNull
  public final ConstraintLayout vwRoot;

  @NonNull
  public final FrameLayout vwStatusBar;

  @NonNull
  public final View vwTopDivider;

  /**
   * Stores the fifteen views as given with no checks; bind is the path that confirms each required
   * child exists before calling this.
   */
  public ViewBookPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentTextView contentTextView, @NonNull ConstraintLayout llFooter,
      @NonNull ConstraintLayout llHeader, @NonNull BatteryView tvFooterLeft,
      @NonNull BatteryView tvFooterMiddle, @NonNull BatteryView tvFooterRight,
      @NonNull BatteryView tvHeaderLeft, @NonNull BatteryView tvHeaderMiddle,
      @NonNull BatteryView tvHeaderRight, @NonNull View vwBg, @NonNull View vwBottomDivider,
      @NonNull ConstraintLayout vwRoot, @NonNull FrameLayout vwStatusBar,
      @NonNull View vwTopDivider) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.tvFooterLeft = tvFooterLeft;
    this.tvFooterMiddle = tvFooterMiddle;
    this.tvFooterRight = tvFooterRight;
    this.tvHeaderLeft = tvHeaderLeft;
    this.tvHeaderMiddle = tvHeaderMiddle;
    this.tvHeaderRight = tvHeaderRight;
    this.vwBg = vwBg;
    this.vwBottomDivider = vwBottomDivider;
    this.vwRoot = vwRoot;
    this.vwStatusBar = vwStatusBar;
    this.vwTopDivider = vwTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1787736046")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1787736046", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "753553189")) {
      return (ViewBookPageBinding) surgeon.surgeon$dispatch("753553189", new Object[]{inflater});
    }
    // The returned root is not attached to any container, so the caller has to add getRoot() to a
    // view group before it is displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1146457832")) {
      return (ViewBookPageBinding) surgeon.surgeon$dispatch("-1146457832",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false so the layout's root comes back rather than the parent;
    // parent only provides layout params, and attaching happens manually below.
    View root = inflater.inflate(R.layout.view_book_page, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing, bind throws NullPointerException; when attachToParent is
    // true, the root has already been added to parent by that point.
    return bind(root);
  }

  @NonNull
  public static ViewBookPageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1473512417")) {
      return (ViewBookPageBinding) surgeon.surgeon$dispatch("-1473512417",
          new Object[]{rootView});
    }
    // Finds each required child in turn; the first one missing is reported by its resource name.
    int id;
    // id records the last id tried, so a break reports the right view. For example, if
    // tv_header_middle is missing, the seven lookups before it succeed, the break leaves id at
    // R.id.tv_header_middle, the message names that id, and the five lookups after it never run.
    missingId: {
      id = R.id.content_text_view;
      ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      ConstraintLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_footer_left;
      BatteryView tvFooterLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLeft == null) {
        break missingId;
      }

      id = R.id.tv_footer_middle;
      BatteryView tvFooterMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterMiddle == null) {
        break missingId;
      }

      id = R.id.tv_footer_right;
      BatteryView tvFooterRight = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterRight == null) {
        break missingId;
      }

      id = R.id.tv_header_left;
      BatteryView tvHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLeft == null) {
        break missingId;
      }

      id = R.id.tv_header_middle;
      BatteryView tvHeaderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMiddle == null) {
        break missingId;
      }

      id = R.id.tv_header_right;
      BatteryView tvHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRight == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View vwBg = ViewBindings.findChildViewById(rootView, id);
      if (vwBg == null) {
        break missingId;
      }

      id = R.id.vw_bottom_divider;
      View vwBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwBottomDivider == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, so it cannot cause a break and id is left as it
      // was; a root that is not a ConstraintLayout throws ClassCastException here, before the last
      // two lookups.
      ConstraintLayout vwRoot = (ConstraintLayout) rootView;

      id = R.id.vw_status_bar;
      FrameLayout vwStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vwStatusBar == null) {
        break missingId;
      }

      id = R.id.vw_top_divider;
      View vwTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwTopDivider == null) {
        break missingId;
      }

      return new ViewBookPageBinding((ConstraintLayout) rootView, contentTextView, llFooter,
          llHeader, tvFooterLeft, tvFooterMiddle, tvFooterRight, tvHeaderLeft, tvHeaderMiddle,
          tvHeaderRight, vwBg, vwBottomDivider, vwRoot, vwStatusBar, vwTopDivider);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the failure message
    // point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
