/*
 * Wraps the floating text-to-speech control layout, whose root is a LinearLayout holding three
 * image views, and exposes them as typed fields. bind looks the children up by ID, both inflate
 * overloads inflate the layout and then call bind, and getRoot returns the root. The static
 * methods and getRoot first let the static $surgeonFlag hook replace their result.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ViewReaderTtsPlayFloatBinding implements ViewBinding {

  /**
   * Checked by bind, both inflate overloads and getRoot, each with its own key; the constructor
   * does not read it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ImageView ivTtsClose;

  @NonNull
  public final ImageView ivTtsCover;

  @NonNull
  public final ImageView ivTtsPlay;

  @NonNull
  public final LinearLayout rootView;

  public ViewReaderTtsPlayFloatBinding(
      @NonNull final LinearLayout rootView,
      @NonNull final ImageView ivTtsClose,
      @NonNull final ImageView ivTtsCover,
      @NonNull final ImageView ivTtsPlay) {
    this.rootView = rootView;
    this.ivTtsClose = ivTtsClose;
    this.ivTtsCover = ivTtsCover;
    this.ivTtsPlay = ivTtsPlay;
  }

  /**
   * Resolves iv_tts_close, iv_tts_cover and iv_tts_play in that order and builds the binding only
   * when all three exist.
   */
  @NonNull
  public static ViewReaderTtsPlayFloatBinding bind(@NonNull final View view) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2100853599")) {
      return (ViewReaderTtsPlayFloatBinding) surgeon.surgeon$dispatch("-2100853599", new Object[]{view});
    }
    // viewId tracks the current lookup, so a failure reports the first ID that returned null.
    int viewId = R.id.iv_tts_close;
    ImageView ivTtsClose = ViewBindings.findChildViewById(view, viewId);
    if (ivTtsClose != null) {
      viewId = R.id.iv_tts_cover;
      ImageView ivTtsCover = ViewBindings.findChildViewById(view, viewId);
      if (ivTtsCover != null) {
        viewId = R.id.iv_tts_play;
        ImageView ivTtsPlay = ViewBindings.findChildViewById(view, viewId);
        if (ivTtsPlay != null) {
          // The view passed in must itself be a LinearLayout, or this cast throws.
          return new ViewReaderTtsPlayFloatBinding((LinearLayout) view, ivTtsClose, ivTtsCover, ivTtsPlay);
        }
      }
    }
    // For example, if iv_tts_close is found but iv_tts_cover is not, viewId is R.id.iv_tts_cover
    // here, and that resource name ends the message.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ViewReaderTtsPlayFloatBinding inflate(@NonNull final LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1213303995")) {
      return (ViewReaderTtsPlayFloatBinding) surgeon.surgeon$dispatch("-1213303995", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderTtsPlayFloatBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1615325146")) {
      return (ViewReaderTtsPlayFloatBinding) surgeon.surgeon$dispatch("1615325146", new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout params; attaching is done separately so that bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.view_reader_tts_play_float, parent, false);
    // A true flag with a null parent would make this addView call fail, so the flag needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "226198979")) {
      return (LinearLayout) surgeon.surgeon$dispatch("226198979", new Object[]{this});
    }
    return rootView;
  }
}
