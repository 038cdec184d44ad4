/*
 * Binds the doodle panel layout, a LinearLayout root with ten required child views, into one
 * object of final references. The views are four adjust icons and backgrounds, eraser and pencil
 * selectors with their backgrounds, a ColorPickBar and a SeekBar. inflate always builds the view
 * detached and passes it to bind. bind looks up the ten children in a fixed order and builds the
 * binding only when all of them exist; otherwise it throws and names the first missing ID.
 * getRoot, both inflate overloads and bind each defer to the static hook when it reports support
 * for the method's key, and return the dispatched result cast to the method's return type.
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
import com.mivano.databox.imageedit.editimage2.color.ColorPickBar;

public final class LayoutDoodleContentBinding implements ViewBinding {
  /**
   * Each method reads this into a local once, so one hook instance serves both the support check
   * and the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * getRoot returns this. It is the view passed to bind, cast to LinearLayout only after all ten
   * children were found.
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
  public final ColorPickBar colorPickBar;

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

  public LayoutDoodleContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adjustBeforeAfter, @NonNull LinearLayout adjustBeforeAfterBackground,
      @NonNull ImageView adjustLeft, @NonNull ImageView adjustRight,
      @NonNull ColorPickBar colorPickBar, @NonNull ImageView eraserSelector,
      @NonNull LinearLayout eraserSelectorBackground, @NonNull ImageView pencilSelector,
      @NonNull LinearLayout pencilSelectorBackground, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.adjustBeforeAfter = adjustBeforeAfter;
    this.adjustBeforeAfterBackground = adjustBeforeAfterBackground;
    this.adjustLeft = adjustLeft;
    this.adjustRight = adjustRight;
    this.colorPickBar = colorPickBar;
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
    // If the hook claims this key, it receives the binding itself as its only argument, and its
    // result replaces rootView.
    if (InstrumentAPI.support(surgeon, "993711591")) {
      return (LinearLayout) surgeon.surgeon$dispatch("993711591", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDoodleContentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1417633965")) {
      return (LayoutDoodleContentBinding) surgeon.surgeon$dispatch("1417633965",
          new Object[]{inflater});
    }
    // This overload delegates with no parent, so the root gets no LayoutParams from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoodleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-563150976")) {
      return (LayoutDoodleContentBinding) surgeon.surgeon$dispatch("-563150976",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false makes inflate return this layout's root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_doodle_content, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoodleContentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-156469607")) {
      return (LayoutDoodleContentBinding) surgeon.surgeon$dispatch("-156469607",
          new Object[]{rootView});
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adjust_before_after;
      // The generic result is cast to the declared type on assignment. A view of another class
      // under this ID fails with ClassCastException instead of reaching the null check.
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

      id = R.id.color_pick_bar;
      // The same cast rule applies to ColorPickBar: the view under color_pick_bar must be that
      // class or a subclass.
      ColorPickBar colorPickBar = ViewBindings.findChildViewById(rootView, id);
      if (colorPickBar == null) {
        break missingId;
      }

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

      // The lookup uses R.id.seekBar exactly as spelled, so the layout's SeekBar must carry that
      // ID for the binding to succeed.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // LinearLayout but has all its children fails at this point.
      return new LayoutDoodleContentBinding((LinearLayout) rootView, adjustBeforeAfter,
          adjustBeforeAfterBackground, adjustLeft, adjustRight, colorPickBar, eraserSelector,
          eraserSelectorBackground, pencilSelector, pencilSelectorBackground, seekBar);
    }
    // For example, if adjust_left is absent, the first two lookups pass, id is set to adjust_left,
    // and the break skips the remaining seven lookups. The message then carries the full resource
    // name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
