/*
 * Binds the feature_grid_item_view layout: a LinearLayout root holding an image view, a text view
 * and a Lottie animation view. Callers use inflate to create the tree, or bind to wrap a tree
 * already inflated, and both paths end in bind. bind resolves the three children in order and
 * returns a binding holding them, or throws naming the first absent id. Every method first lets a
 * surgeon dispatcher answer in its place.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class FeatureGridItemViewBinding implements ViewBinding {
  /**
   * Static hook read at the top of each method. A supported key routes the call to
   * surgeon$dispatch, with the method's arguments packed into an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView featureImageView;

  @NonNull
  public final TextView featureTextView;

  @NonNull
  public final LottieAnimationView luckBottleGif;

  public FeatureGridItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView featureImageView, @NonNull TextView featureTextView,
      @NonNull LottieAnimationView luckBottleGif) {
    this.rootView = rootView;
    this.featureImageView = featureImageView;
    this.featureTextView = featureTextView;
    this.luckBottleGif = luckBottleGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1796659162")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1796659162", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeatureGridItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-948552657")) {
      return (FeatureGridItemViewBinding) surgeon.surgeon$dispatch("-948552657", new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureGridItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-85063584")) {
      return (FeatureGridItemViewBinding) surgeon.surgeon$dispatch("-85063584", new Object[]{inflater, parent, attachToParent});
    }

      // A parent, if given, only shapes the layout params here. Attaching happens by hand below,
      // which needs a non-null parent.
      View root = inflater.inflate(R.layout.feature_grid_item_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
  public static FeatureGridItemViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1858038087")) {
      return (FeatureGridItemViewBinding) surgeon.surgeon$dispatch("-1858038087", new Object[]{rootView});
    }

      // Each required child is looked up in turn; the first missing id is reported.
      int id;
      // Order decides the error. If the image view is found but featureTextView is not, id holds
      // R.id.featureTextView at the break and that name is reported, and luck_bottle_gif is never
      // looked up.
      missingId: {
          id = R.id.featureImageView;
          ImageView featureImageView = ViewBindings.findChildViewById(rootView, id);
          if (featureImageView == null) {
              break missingId;
          }

          id = R.id.featureTextView;
          TextView featureTextView = ViewBindings.findChildViewById(rootView, id);
          if (featureTextView == null) {
              break missingId;
          }

          id = R.id.luck_bottle_gif;
          LottieAnimationView luckBottleGif = ViewBindings.findChildViewById(rootView, id);
          if (luckBottleGif == null) {
              break missingId;
          }

          // Reached only when all three lookups succeeded. The root is cast, so it must be a
          // LinearLayout.
          return new FeatureGridItemViewBinding((LinearLayout) rootView, featureImageView,
                  featureTextView, luckBottleGif);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
