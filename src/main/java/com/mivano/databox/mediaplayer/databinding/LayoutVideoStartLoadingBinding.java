/*
 * Binds the start-loading layout to final fields: a FrameLayout root with a loading TextView, a
 * LottieAnimationView and a LinearLayout named suggestVipView. The short inflate calls the full
 * inflate with no parent. The full inflate inflates the layout and hands its root to bind, which
 * resolves the three children by id or throws. Each method first checks its own key against the
 * shared ISurgeon and, when that key is supported, returns the cast result of surgeon$dispatch in
 * place of its own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class LayoutVideoStartLoadingBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout suggestVipView;

  /**
   * Takes views that are already resolved and checks none of them, so code that builds the binding
   * outside bind must supply the right children itself.
   */
  public LayoutVideoStartLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingTextView, @NonNull LottieAnimationView lottieView,
      @NonNull LinearLayout suggestVipView) {
    this.rootView = rootView;
    this.loadingTextView = loadingTextView;
    this.lottieView = lottieView;
    this.suggestVipView = suggestVipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1664338206")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1664338206", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoStartLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "859047383")) {
      return (LayoutVideoStartLoadingBinding) surgeon.surgeon$dispatch("859047383",
          new Object[]{inflater});
    }
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1282809824")) {
      return (LayoutVideoStartLoadingBinding) surgeon.surgeon$dispatch("1282809824",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.layout_video_start_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoStartLoadingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-340373383")) {
      return (LayoutVideoStartLoadingBinding) surgeon.surgeon$dispatch("-340373383",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // findChildViewById returns whatever view type the assignment asks for. If the view with the
      // lottieView id is not a LottieAnimationView, this line throws ClassCastException rather
      // than yielding null.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.suggestVipView;
      LinearLayout suggestVipView = ViewBindings.findChildViewById(rootView, id);
      if (suggestVipView == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout, and it runs only after all three children are found.
      return new LayoutVideoStartLoadingBinding((FrameLayout) rootView, loadingTextView, lottieView,
          suggestVipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
