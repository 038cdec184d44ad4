/*
 * Binds the multi-select image item layout: a FrameLayout root holding a thumbnail, a selection
 * indicator and a duration label. inflate(inflater) forwards to the three-argument inflate, which
 * inflates the layout detached, optionally adds it to parent, and passes the root to bind. bind
 * resolves each child by id and either builds the binding or throws a NullPointerException naming
 * the first missing id. Each public method first offers its call to the static hook and runs its
 * own body only when no replacement is registered.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemMultiSelectImageBinding implements ViewBinding {
  // Hotpatch hook: when a patch is installed for a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final CommonIndicator selectedIndicator;

  @NonNull
  public final TextView tvDuration;

  public ItemMultiSelectImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb,
      @NonNull FrameLayout layoutRoot, @NonNull CommonIndicator selectedIndicator,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.layoutRoot = layoutRoot;
    this.selectedIndicator = selectedIndicator;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "98690952")) {
      return (FrameLayout) surgeon.surgeon$dispatch("98690952", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMultiSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-123151377")) {
      return (ItemMultiSelectImageBinding) surgeon.surgeon$dispatch("-123151377",
          new Object[]{inflater});
    }
    // Uses no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1104747620")) {
      return (ItemMultiSelectImageBinding) surgeon.surgeon$dispatch("1104747620",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching,
    // when asked, is done separately with addView.
    View root = inflater.inflate(R.layout.item_multi_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSelectImageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-111917443")) {
      return (ItemMultiSelectImageBinding) surgeon.surgeon$dispatch("-111917443",
          new Object[]{rootView});
    }
    // On the first missing view, break out with its id to report it.
    int id;
    // Ids are tried in the order iv_thumb, selected_indicator, tv_duration; the first one not
    // found is the value left in id and reported.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself; the cast throws ClassCastException if the
      // root is not a FrameLayout, before the indicator is looked up.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.selected_indicator;
      CommonIndicator selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemMultiSelectImageBinding((FrameLayout) rootView, ivThumb, layoutRoot,
          selectedIndicator, tvDuration);
    }
    // Reached only through a break, when id holds the missing view's id; its name is resolved
    // through the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
