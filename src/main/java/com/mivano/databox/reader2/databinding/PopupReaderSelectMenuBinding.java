/*
 * Gives typed access to the views of the popup_reader_select_menu layout: a LinearLayout root
 * holding a more-options image and two RecyclerViews. Callers inflate the layout through either
 * inflate method, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by id and builds an instance only when all three are found, so every
 * field of a bound instance is non-null. Each method first checks the shared static patch hook
 * and, when a patch covers that method, returns the patch's result instead of running its own
 * body.
 */
package com.mivano.databox.reader2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.reader2.R;

public final class PopupReaderSelectMenuBinding implements ViewBinding {
  // Hot-patch hook; each method hands its call to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * The inflated layout's top view, which getRoot returns; bind casts the given root to
   * LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenuMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMore;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * exists first.
   */
  public PopupReaderSelectMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMenuMore, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewMore) {
    this.rootView = rootView;
    this.ivMenuMore = ivMenuMore;
    this.recyclerView = recyclerView;
    this.recyclerViewMore = recyclerViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1955992727")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1955992727", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PopupReaderSelectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1016929833")) {
      return (PopupReaderSelectMenuBinding) surgeon.surgeon$dispatch("1016929833",
          new Object[]{inflater});
    }
    // The result has no parent and no layout params from a container, so the caller must add
    // getRoot() to a view group before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReaderSelectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1252977088")) {
      return (PopupReaderSelectMenuBinding) surgeon.surgeon$dispatch("-1252977088",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attach set to false so that the layout's own root is returned; parent
    // only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.popup_reader_select_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReaderSelectMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-56631591")) {
      return (PopupReaderSelectMenuBinding) surgeon.surgeon$dispatch("-56631591",
          new Object[]{rootView});
    }
    // Finds each required child in turn; the first one missing is reported by its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; for example,
    // if recycler_view is absent, id is left as R.id.recycler_view and recycler_view_more is never
    // looked up.
    missingId: {
      id = R.id.iv_menu_more;
      AppCompatImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_more;
      RecyclerView recyclerViewMore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMore == null) {
        break missingId;
      }

      return new PopupReaderSelectMenuBinding((LinearLayout) rootView, ivMenuMore, recyclerView,
          recyclerViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
