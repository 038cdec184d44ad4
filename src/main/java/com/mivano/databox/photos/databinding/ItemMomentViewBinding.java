/*
 * Wraps one inflated moment-item layout and holds typed references to its six child views plus the
 * ConstraintLayout root, so callers reach them without repeated lookups. Control runs from
 * inflate(inflater) into the three-argument inflate, which inflates the layout and hands its root
 * to bind. bind looks up each child by id and either calls the constructor or throws a
 * NullPointerException naming the first id it cannot find. Every public method first reads the
 * shared static hook and, if a replacement is registered for that method's key, returns the
 * replacement's result instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemMomentViewBinding implements ViewBinding {
  // Hotpatch hook: when a patch is installed for a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView momentFile;

  @NonNull
  public final ImageView momentMore;

  @NonNull
  public final ImageView momentOwnerAvatar;

  @NonNull
  public final TextView momentOwnerName;

  @NonNull
  public final TextView momentTime;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Stores the given views as they are, with no lookup or checking; bind is the method that finds
   * them under one root before calling this.
   */
  public ItemMomentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView momentFile, @NonNull ImageView momentMore,
      @NonNull ImageView momentOwnerAvatar, @NonNull TextView momentOwnerName,
      @NonNull TextView momentTime, @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.momentFile = momentFile;
    this.momentMore = momentMore;
    this.momentOwnerAvatar = momentOwnerAvatar;
    this.momentOwnerName = momentOwnerName;
    this.momentTime = momentTime;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The hook is read once into a local, so the support check and the dispatch use the same
    // object even if the static field changes in between.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-788784909")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-788784909", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMomentViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1865327085")) {
      return (ItemMomentViewBinding) surgeon.surgeon$dispatch("1865327085", new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so the root comes back detached from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1446154628")) {
      return (ItemMomentViewBinding) surgeon.surgeon$dispatch("1446154628",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, which is the view bind needs; the root is then added by hand below when asked.
    View root = inflater.inflate(R.layout.item_moment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "6370077")) {
      return (ItemMomentViewBinding) surgeon.surgeon$dispatch("6370077", new Object[]{rootView});
    }
    // On the first missing view, break out with its id to report it.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the missing view; for
    // example, if moment_file is found but moment_more is not, the message names moment_more and
    // no later ids are checked.
    missingId: {
      id = R.id.moment_file;
      RecyclerView momentFile = ViewBindings.findChildViewById(rootView, id);
      if (momentFile == null) {
        break missingId;
      }

      id = R.id.moment_more;
      ImageView momentMore = ViewBindings.findChildViewById(rootView, id);
      if (momentMore == null) {
        break missingId;
      }

      id = R.id.moment_owner_avatar;
      ImageView momentOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (momentOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.moment_owner_name;
      TextView momentOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (momentOwnerName == null) {
        break missingId;
      }

      id = R.id.moment_time;
      TextView momentTime = ViewBindings.findChildViewById(rootView, id);
      if (momentTime == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ItemMomentViewBinding((ConstraintLayout) rootView, momentFile, momentMore,
          momentOwnerAvatar, momentOwnerName, momentTime, userInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
