/*
 * Gives typed access to a loading spinner layout made of a RelativeLayout root, a spinner image
 * and a title label. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds the two child views by ID and throws a NullPointerException naming whichever ID is missing
 * first. Every public method first lets the patch hook take the call by its entry id.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class ItemLoadingSpinnerViewBinding implements ViewBinding {
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView spinnerIv;

  @NonNull
  public final TextView spinnerTitleTv;

  /**
   * Stores the three views without checks; bind is the path that ensures they belong to one
   * layout.
   */
  public ItemLoadingSpinnerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView spinnerIv, @NonNull TextView spinnerTitleTv) {
    this.rootView = rootView;
    this.spinnerIv = spinnerIv;
    this.spinnerTitleTv = spinnerTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-905436360")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-905436360", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemLoadingSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "386097605")) {
      return (ItemLoadingSpinnerViewBinding) surgeon.surgeon$dispatch("386097605",
          new Object[]{inflater});
    }
    // Inflates without a parent and without attaching, so no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1444404126")) {
      return (ItemLoadingSpinnerViewBinding) surgeon.surgeon$dispatch("-1444404126",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent lets the inflater create layout params, while addView attaches the root only when
    // asked; a true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_loading_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingSpinnerViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "945927209")) {
      return (ItemLoadingSpinnerViewBinding) surgeon.surgeon$dispatch("945927209",
          new Object[]{rootView});
    }
    // Holds the ID of the current lookup so that the message after the labelled block names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.spinner_iv;
      // findChildViewById searches only the children of rootView and returns null when no child
      // has the ID.
      ImageView spinnerIv = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIv == null) {
        break missingId;
      }

      id = R.id.spinner_title_tv;
      TextView spinnerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemLoadingSpinnerViewBinding((RelativeLayout) rootView, spinnerIv, spinnerTitleTv);
    }
    // Example: a found spinner_iv and a missing spinner_title_tv leave id at
    // R.id.spinner_title_tv, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
