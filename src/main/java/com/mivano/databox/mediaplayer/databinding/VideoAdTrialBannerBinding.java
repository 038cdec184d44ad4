/*
 * Wraps the inflated trial banner layout, a FrameLayout root with one image and three text
 * children, in typed final fields. Both inflate methods build the view tree and hand it to bind.
 * bind looks up each child by id, then either builds the binding or throws naming the first id it
 * could not find. Every method first asks InstrumentAPI whether the shared static $surgeonFlag
 * supports that method's key. If it does, the call and its arguments go to surgeon$dispatch, and
 * that result is returned in place of the body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoAdTrialBannerBinding implements ViewBinding {
  /**
   * Read by every method of the class before its own body runs; one static value serves all
   * instances.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the views exactly as given with no checks; bind is the path that confirms each one was
   * found before calling this.
   */
  public VideoAdTrialBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView rightText, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rightText = rightText;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1482798307")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1482798307", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoAdTrialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-672092987")) {
      return (VideoAdTrialBannerBinding) surgeon.surgeon$dispatch("-672092987",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attach, so the inflated root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdTrialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1864386950")) {
      return (VideoAdTrialBannerBinding) surgeon.surgeon$dispatch("-1864386950",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; addView below then attaches the same root that bind receives. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.video_ad_trial_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdTrialBannerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1094574465")) {
      return (VideoAdTrialBannerBinding) surgeon.surgeon$dispatch("1094574465",
          new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view.
    // For example, if image_view is found but right_text is not, id holds R.id.right_text when
    // control reaches the throw.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new VideoAdTrialBannerBinding((FrameLayout) rootView, imageView, rightText, textView1,
          textView2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
