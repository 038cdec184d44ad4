/*
 * Wraps an inflated item_consume_photos_folder_header layout, whose root is a LinearLayout holding
 * two TextViews, so callers reach those views through fields instead of repeated lookups. Both
 * inflate overloads end in bind, which finds each child by id and builds the instance. getRoot
 * hands back the root view. Each public method first asks the static $surgeonFlag hook whether its
 * key is supported and, if so, returns whatever the dispatch returns.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemConsumePhotosFolderHeaderBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method key, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that confirms each view
   * exists before calling this.
   */
  public ItemConsumePhotosFolderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1224346298")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1224346298", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConsumePhotosFolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "924914159")) {
      return (ItemConsumePhotosFolderHeaderBinding) surgeon.surgeon$dispatch("924914159",
          new Object[]{inflater});
    }
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumePhotosFolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "99998432")) {
      return (ItemConsumePhotosFolderHeaderBinding) surgeon.surgeon$dispatch("99998432",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the root's layout params can be generated from it; attaching
    // happens separately below. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_consume_photos_folder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumePhotosFolderHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1997636537")) {
      return (ItemConsumePhotosFolderHeaderBinding) surgeon.surgeon$dispatch("1997636537",
          new Object[]{rootView});
    }
    int id;
    // Lookups run in order, tv_subtitle then tv_title. The first null breaks out of the block with
    // id still holding that view's id, so the exception names only the first missing view.
    missingId: {
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemConsumePhotosFolderHeaderBinding((LinearLayout) rootView, tvSubtitle,
          tvTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
