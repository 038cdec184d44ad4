/*
 * Binds the photo title item layout, a RelativeLayout root holding a select-all indicator and a
 * title text. Construction flows from inflate(inflater) to the three-argument inflate, which
 * inflates the layout detached, adds it to parent when asked, and calls bind. bind finds the two
 * children by id and throws a NullPointerException naming whichever is missing first. Each public
 * method first lets the static hook take the call if a replacement is registered.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemPhotoTitleBinding implements ViewBinding {
  // Hotpatch hook: when a patch is installed for a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator selectAll;

  @NonNull
  public final TextView tvTitle;

  public ItemPhotoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator selectAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1951564417")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1951564417", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPhotoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-730893265")) {
      return (ItemPhotoTitleBinding) surgeon.surgeon$dispatch("-730893265", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1029631332")) {
      return (ItemPhotoTitleBinding) surgeon.surgeon$dispatch("1029631332",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the returned view is the layout root handed to bind; adding it to
    // parent happens only below.
    View root = inflater.inflate(R.layout.item_photo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "957529661")) {
      return (ItemPhotoTitleBinding) surgeon.surgeon$dispatch("957529661", new Object[]{rootView});
    }
    // On the first missing view, break out with its id to report it.
    int id;
    // selectAll is looked up before tvTitle, so when both are absent only selectAll is reported.
    missingId: {
      id = R.id.selectAll;
      CommonIndicator selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both children are found; any other root type
      // throws ClassCastException here.
      return new ItemPhotoTitleBinding((RelativeLayout) rootView, selectAll, tvTitle);
    }
    // Reached only through a break; id then holds the missing view's id, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
