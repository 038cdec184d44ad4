/*
 * Binds the fast-share image channel layout to typed fields. `inflate` turns the layout resource
 * into a view tree. `bind` then finds five required children by id and stores them, along with the
 * `ConstraintLayout` root, in a holder whose fields are all final. The one-argument `inflate`
 * delegates to the three-argument form, which ends in `bind`, so every path runs the same child
 * lookup. Each method first asks the shared static surgeon hook whether it handles that method's
 * key; if so, it returns the hook's cast result instead of running its own body.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout;

public final class LayoutFastShareImageChannelBinding implements ViewBinding {
  // Hot-patch hook, set by the surgeon framework by name.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurBgImageView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShareTypeFlexBoxLayout shareTypeFlexBoxLayout;

  @NonNull
  public final TextView tvTitle;

  public LayoutFastShareImageChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurBgImageView, @NonNull ImageView btnBack, @NonNull ImageView imageView,
      @NonNull ShareTypeFlexBoxLayout shareTypeFlexBoxLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurBgImageView = blurBgImageView;
    this.btnBack = btnBack;
    this.imageView = imageView;
    this.shareTypeFlexBoxLayout = shareTypeFlexBoxLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1472309300")) {
      // The hook gets the binding itself as its only argument, and its result is cast to
      // `ConstraintLayout`, so the hook must return that type or a `ClassCastException` follows.
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1472309300", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutFastShareImageChannelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1706947977")) {
      return (LayoutFastShareImageChannelBinding) surgeon.surgeon$dispatch("-1706947977",
          new Object[]{inflater});
    }
    // With a null parent and no attaching, the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastShareImageChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "56557536")) {
      return (LayoutFastShareImageChannelBinding) surgeon.surgeon$dispatch("56557536",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is always false here, so `parent` only supplies layout parameters; attaching is
    // done separately below so that `bind` still receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_fast_share_image_channel, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastShareImageChannelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-751948103")) {
      return (LayoutFastShareImageChannelBinding) surgeon.surgeon$dispatch("-751948103",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The id local is set before each lookup, so a break out of this labelled block leaves it
    // naming the child that was not found; views found earlier are dropped.
    missingId: {
      id = R.id.blurBgImageView;
      ImageView blurBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurBgImageView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shareTypeFlexBoxLayout;
      ShareTypeFlexBoxLayout shareTypeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if `bind` is given a root that is not a
      // `ConstraintLayout`, even when all five children exist.
      return new LayoutFastShareImageChannelBinding((ConstraintLayout) rootView, blurBgImageView,
          btnBack, imageView, shareTypeFlexBoxLayout, tvTitle);
    }
    // `getResourceName` gives the full package:type/entry name; for example, if `btnBack` is
    // absent, `id` still holds `R.id.btnBack` and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
