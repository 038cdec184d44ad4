/*
 * Wraps the inflated activity_clutter_removal_suggestions layout and holds typed references to its
 * root RelativeLayout and seven child views: four ClutterRemovalMenuItem entries, the close
 * ImageView, the toolbar RelativeLayout and the title TextView. The first inflate overload
 * delegates to the second, which inflates the layout and passes its root to bind. bind looks up
 * each child by ID and either builds the instance or throws when one is absent. Every public
 * method first asks InstrumentAPI whether the static $surgeonFlag handler supports that method's
 * string key. If it does, the method returns the handler's surgeon$dispatch result instead of
 * running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.clutter.widgets.ClutterRemovalMenuItem;

public final class ActivityClutterRemovalSuggestionsBinding implements ViewBinding {
  /**
   * Static handler checked at the start of every method below; whenever InstrumentAPI.support
   * returns false for a key, that method runs its normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClutterRemovalMenuItem backedUpImages;

  @NonNull
  public final ClutterRemovalMenuItem duplicatedImages;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ClutterRemovalMenuItem screenshotsImages;

  @NonNull
  public final ClutterRemovalMenuItem textImages;

  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references; no lookup or null check happens here, so calling this constructor
   * directly bypasses the missing-view checks in bind.
   */
  public ActivityClutterRemovalSuggestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ClutterRemovalMenuItem backedUpImages,
      @NonNull ClutterRemovalMenuItem duplicatedImages, @NonNull ImageView ivClose,
      @NonNull ClutterRemovalMenuItem screenshotsImages,
      @NonNull ClutterRemovalMenuItem textImages, @NonNull RelativeLayout toolbarsRl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backedUpImages = backedUpImages;
    this.duplicatedImages = duplicatedImages;
    this.ivClose = ivClose;
    this.screenshotsImages = screenshotsImages;
    this.textImages = textImages;
    this.toolbarsRl = toolbarsRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2105891167")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("2105891167", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityClutterRemovalSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2071658913")) {
      return (ActivityClutterRemovalSuggestionsBinding) surgeon.surgeon$dispatch("2071658913",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClutterRemovalSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1910322608")) {
      return (ActivityClutterRemovalSuggestionsBinding) surgeon.surgeon$dispatch("-1910322608",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflation always passes false for attaching, so parent only supplies layout params; the root
    // is added separately below so that bind receives the layout's own root rather than parent.
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_clutter_removal_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClutterRemovalSuggestionsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-698348969")) {
      return (ActivityClutterRemovalSuggestionsBinding) surgeon.surgeon$dispatch("-698348969",
          new Object[]{rootView});
    }
    // id always holds the ID of the latest lookup, so breaking out of the labeled block lets the
    // message below name exactly that view; since lookups run in this order, the first missing
    // view is the one reported.
    int id;
    missingId: {
      id = R.id.backed_up_images;
      ClutterRemovalMenuItem backedUpImages = ViewBindings.findChildViewById(rootView, id);
      if (backedUpImages == null) {
        break missingId;
      }

      id = R.id.duplicated_images;
      ClutterRemovalMenuItem duplicatedImages = ViewBindings.findChildViewById(rootView, id);
      if (duplicatedImages == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.screenshots_images;
      ClutterRemovalMenuItem screenshotsImages = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsImages == null) {
        break missingId;
      }

      id = R.id.text_images;
      ClutterRemovalMenuItem textImages = ViewBindings.findChildViewById(rootView, id);
      if (textImages == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityClutterRemovalSuggestionsBinding((RelativeLayout) rootView, backedUpImages,
          duplicatedImages, ivClose, screenshotsImages, textImages, toolbarsRl, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form, so a missing ivClose yields a message ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
