/*
 * Binds the mosaic panel layout, a LinearLayout root with nine required child views, into one
 * object of final references. bind looks up the same IDs as the doodle binding, in the same order,
 * but without color_pick_bar. inflate always inflates detached, attaches by hand when asked, and
 * hands the view to bind. bind throws with the first missing ID's name, or returns a binding whose
 * fields are all non-null. getRoot, both inflate overloads and bind each defer to the static hook
 * when it reports support for their key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class LayoutMosaicContentBinding implements ViewBinding {
  /**
   * Each method copies this to a local once, so the support check and the dispatch see the same
   * hook.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * getRoot returns this. It is the view given to bind, cast to LinearLayout only once all nine
   * children are found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adjustBeforeAfter;

  @NonNull
  public final LinearLayout adjustBeforeAfterBackground;

  @NonNull
  public final ImageView adjustLeft;

  @NonNull
  public final ImageView adjustRight;

  @NonNull
  public final ImageView eraserSelector;

  @NonNull
  public final LinearLayout eraserSelectorBackground;

  @NonNull
  public final ImageView pencilSelector;

  @NonNull
  public final LinearLayout pencilSelectorBackground;

  @NonNull
  public final SeekBar seekBar;

  public LayoutMosaicContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adjustBeforeAfter, @NonNull LinearLayout adjustBeforeAfterBackground,
      @NonNull ImageView adjustLeft, @NonNull ImageView adjustRight,
      @NonNull ImageView eraserSelector, @NonNull LinearLayout eraserSelectorBackground,
      @NonNull ImageView pencilSelector, @NonNull LinearLayout pencilSelectorBackground,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.adjustBeforeAfter = adjustBeforeAfter;
    this.adjustBeforeAfterBackground = adjustBeforeAfterBackground;
    this.adjustLeft = adjustLeft;
    this.adjustRight = adjustRight;
    this.eraserSelector = eraserSelector;
    this.eraserSelectorBackground = eraserSelectorBackground;
    this.pencilSelector = pencilSelector;
    this.pencilSelectorBackground = pencilSelectorBackground;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-569795944")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-569795944", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMosaicContentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-347711669")) {
      return (LayoutMosaicContentBinding) surgeon.surgeon$dispatch("-347711669",
          new Object[]{inflater});
    }
    // This overload delegates with no parent and no attaching, so the root's layout attributes get
    // no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMosaicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1072424096")) {
      return (LayoutMosaicContentBinding) surgeon.surgeon$dispatch("1072424096",
          new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated detached so the returned view is this layout's root, not the parent,
    // because bind searches below the view it is given.
    View root = inflater.inflate(R.layout.layout_mosaic_content, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMosaicContentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1067710585")) {
      return (LayoutMosaicContentBinding) surgeon.surgeon$dispatch("1067710585",
          new Object[]{rootView});
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adjust_before_after;
      // The generic lookup is cast on assignment, so a view of the wrong class under this ID
      // throws ClassCastException rather than taking the missing-view path.
      ImageView adjustBeforeAfter = ViewBindings.findChildViewById(rootView, id);
      if (adjustBeforeAfter == null) {
        break missingId;
      }

      id = R.id.adjust_before_after_background;
      LinearLayout adjustBeforeAfterBackground = ViewBindings.findChildViewById(rootView, id);
      if (adjustBeforeAfterBackground == null) {
        break missingId;
      }

      id = R.id.adjust_left;
      ImageView adjustLeft = ViewBindings.findChildViewById(rootView, id);
      if (adjustLeft == null) {
        break missingId;
      }

      id = R.id.adjust_right;
      ImageView adjustRight = ViewBindings.findChildViewById(rootView, id);
      if (adjustRight == null) {
        break missingId;
      }

      // No color_pick_bar lookup sits between adjust_right and eraser_selector. A layout that
      // contains one still binds, and the bar is simply not exposed.
      id = R.id.eraser_selector;
      ImageView eraserSelector = ViewBindings.findChildViewById(rootView, id);
      if (eraserSelector == null) {
        break missingId;
      }

      id = R.id.eraser_selector_background;
      LinearLayout eraserSelectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (eraserSelectorBackground == null) {
        break missingId;
      }

      id = R.id.pencil_selector;
      ImageView pencilSelector = ViewBindings.findChildViewById(rootView, id);
      if (pencilSelector == null) {
        break missingId;
      }

      id = R.id.pencil_selector_background;
      LinearLayout pencilSelectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (pencilSelectorBackground == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a LinearLayout
      // fails here rather than earlier.
      return new LayoutMosaicContentBinding((LinearLayout) rootView, adjustBeforeAfter,
          adjustBeforeAfterBackground, adjustLeft, adjustRight, eraserSelector,
          eraserSelectorBackground, pencilSelector, pencilSelectorBackground, seekBar);
    }
    // For example, when only seekBar is missing, all eight earlier lookups succeed, id ends as
    // R.id.seekBar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
