/*
 * Binds the fragment_reader_style layout, exposing its root, five FrameLayouts, a colour
 * LinearLayout, four LuminoSeekBar widgets and five nested ItemReaderStyleColorBinding objects as
 * final fields. inflate creates the view tree and passes it to bind, which looks up each child in
 * a fixed order and wraps each colour entry in its own nested binding. If a view is missing, bind
 * throws NullPointerException naming the first missing ID. llStyleContainer is never looked up: it
 * is the root cast to LinearLayout, so it and rootView refer to the same object. As in the other
 * methods here, a static surgeon hook can take over any call when InstrumentAPI.support accepts
 * that method's key.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.uikit.widgets.LuminoSeekBar;

public final class FragmentReaderStyleBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and checked first by every method.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBrightness;

  @NonNull
  public final FrameLayout flFontSize;

  @NonNull
  public final FrameLayout flLineHeight;

  @NonNull
  public final FrameLayout flPadding;

  @NonNull
  public final FrameLayout flPageAnim;

  @NonNull
  public final LinearLayout llColorContainer;

  /**
   * The same object as rootView; bind assigns it from the root by a cast rather than by finding it
   * with an ID.
   */
  @NonNull
  public final LinearLayout llStyleContainer;

  @NonNull
  public final LuminoSeekBar seekBarBrightness;

  @NonNull
  public final LuminoSeekBar seekBarFontSize;

  @NonNull
  public final LuminoSeekBar seekBarLineHeight;

  @NonNull
  public final LuminoSeekBar seekBarPadding;

  /**
   * These hold nested bindings built by ItemReaderStyleColorBinding.bind over the views found by
   * the view_color_* IDs, not the found views themselves.
   */
  @NonNull
  public final ItemReaderStyleColorBinding viewColorFifth;

  @NonNull
  public final ItemReaderStyleColorBinding viewColorFirst;

  @NonNull
  public final ItemReaderStyleColorBinding viewColorFourth;

  @NonNull
  public final ItemReaderStyleColorBinding viewColorSecond;

  @NonNull
  public final ItemReaderStyleColorBinding viewColorThird;

  /**
   * The parameter order must match the call in bind. The colour bindings arrive as fifth, first,
   * fourth, second, third, and because all five share one type, a reordering on only one side
   * would swap slots without any compile error.
   */
  public FragmentReaderStyleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBrightness, @NonNull FrameLayout flFontSize,
      @NonNull FrameLayout flLineHeight, @NonNull FrameLayout flPadding,
      @NonNull FrameLayout flPageAnim, @NonNull LinearLayout llColorContainer,
      @NonNull LinearLayout llStyleContainer, @NonNull LuminoSeekBar seekBarBrightness,
      @NonNull LuminoSeekBar seekBarFontSize, @NonNull LuminoSeekBar seekBarLineHeight,
      @NonNull LuminoSeekBar seekBarPadding, @NonNull ItemReaderStyleColorBinding viewColorFifth,
      @NonNull ItemReaderStyleColorBinding viewColorFirst,
      @NonNull ItemReaderStyleColorBinding viewColorFourth,
      @NonNull ItemReaderStyleColorBinding viewColorSecond,
      @NonNull ItemReaderStyleColorBinding viewColorThird) {
    this.rootView = rootView;
    this.flBrightness = flBrightness;
    this.flFontSize = flFontSize;
    this.flLineHeight = flLineHeight;
    this.flPadding = flPadding;
    this.flPageAnim = flPageAnim;
    this.llColorContainer = llColorContainer;
    this.llStyleContainer = llStyleContainer;
    this.seekBarBrightness = seekBarBrightness;
    this.seekBarFontSize = seekBarFontSize;
    this.seekBarLineHeight = seekBarLineHeight;
    this.seekBarPadding = seekBarPadding;
    this.viewColorFifth = viewColorFifth;
    this.viewColorFirst = viewColorFirst;
    this.viewColorFourth = viewColorFourth;
    this.viewColorSecond = viewColorSecond;
    this.viewColorThird = viewColorThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Reads the static field once into a local, so the support check and the dispatch use the same
    // hook.
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, the result comes from surgeon$dispatch with this packed as
    // the only argument.
    if (InstrumentAPI.support(surgeon, "-1669430730")) {
      return (LinearLayout)surgeon.surgeon$dispatch("-1669430730",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentReaderStyleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1537147791")) {
      return (FragmentReaderStyleBinding)surgeon.surgeon$dispatch("1537147791",new Object[]{inflater});
    }
    // Forwards with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "560629344")) {
      return (FragmentReaderStyleBinding)surgeon.surgeon$dispatch("560629344",new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot stays false, so the inflater returns the layout's root for bind instead of
    // returning parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reader_style, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderStyleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1395602745")) {
      return (FragmentReaderStyleBinding)surgeon.surgeon$dispatch("1395602745",new Object[]{rootView});
    }
    // Declared outside the labeled block so that it still holds the failing ID after a break.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the first absent view, in this order, is the one
      // named in the exception; later lookups do not run.
      id = R.id.fl_brightness;
      FrameLayout flBrightness = ViewBindings.findChildViewById(rootView, id);
      if (flBrightness == null) {
        break missingId;
      }

      id = R.id.fl_font_size;
      FrameLayout flFontSize = ViewBindings.findChildViewById(rootView, id);
      if (flFontSize == null) {
        break missingId;
      }

      id = R.id.fl_line_height;
      FrameLayout flLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (flLineHeight == null) {
        break missingId;
      }

      id = R.id.fl_padding;
      FrameLayout flPadding = ViewBindings.findChildViewById(rootView, id);
      if (flPadding == null) {
        break missingId;
      }

      id = R.id.fl_page_anim;
      FrameLayout flPageAnim = ViewBindings.findChildViewById(rootView, id);
      if (flPageAnim == null) {
        break missingId;
      }

      id = R.id.ll_color_container;
      LinearLayout llColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColorContainer == null) {
        break missingId;
      }

      // The root is taken by a cast, because a child lookup never returns the root itself. A root
      // that is not a LinearLayout fails here with ClassCastException, before the seek bar and
      // colour lookups run.
      LinearLayout llStyleContainer = (LinearLayout) rootView;

      id = R.id.seek_bar_brightness;
      LuminoSeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.seek_bar_font_size;
      LuminoSeekBar seekBarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFontSize == null) {
        break missingId;
      }

      id = R.id.seek_bar_line_height;
      LuminoSeekBar seekBarLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLineHeight == null) {
        break missingId;
      }

      id = R.id.seek_bar_padding;
      LuminoSeekBar seekBarPadding = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPadding == null) {
        break missingId;
      }

      id = R.id.view_color_fifth;
      // Colour entries are found as plain Views and only then handed to
      // ItemReaderStyleColorBinding.bind; the null check covers only this lookup, and any failure
      // inside the nested bind comes from that method.
      View viewColorFifth = ViewBindings.findChildViewById(rootView, id);
      if (viewColorFifth == null) {
        break missingId;
      }
      // The nested binding is built right away, so a failure inside it occurs before any later
      // colour ID is checked.
      ItemReaderStyleColorBinding binding_viewColorFifth = ItemReaderStyleColorBinding.bind(viewColorFifth);

      id = R.id.view_color_first;
      View viewColorFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewColorFirst == null) {
        break missingId;
      }
      ItemReaderStyleColorBinding binding_viewColorFirst = ItemReaderStyleColorBinding.bind(viewColorFirst);

      id = R.id.view_color_fourth;
      View viewColorFourth = ViewBindings.findChildViewById(rootView, id);
      if (viewColorFourth == null) {
        break missingId;
      }
      ItemReaderStyleColorBinding binding_viewColorFourth = ItemReaderStyleColorBinding.bind(viewColorFourth);

      id = R.id.view_color_second;
      View viewColorSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewColorSecond == null) {
        break missingId;
      }
      ItemReaderStyleColorBinding binding_viewColorSecond = ItemReaderStyleColorBinding.bind(viewColorSecond);

      id = R.id.view_color_third;
      View viewColorThird = ViewBindings.findChildViewById(rootView, id);
      if (viewColorThird == null) {
        break missingId;
      }
      ItemReaderStyleColorBinding binding_viewColorThird = ItemReaderStyleColorBinding.bind(viewColorThird);

      // Reached only after all lookups and nested binds succeed; this cast cannot fail, because
      // the same cast already passed when llStyleContainer was assigned.
      return new FragmentReaderStyleBinding((LinearLayout) rootView, flBrightness, flFontSize,
          flLineHeight, flPadding, flPageAnim, llColorContainer, llStyleContainer, seekBarBrightness,
          seekBarFontSize, seekBarLineHeight, seekBarPadding, binding_viewColorFifth,
          binding_viewColorFirst, binding_viewColorFourth, binding_viewColorSecond,
          binding_viewColorThird);
    }
    // Converts the failed ID to its package:type/entry resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
