/*
 * Binds the item_list_lucky_bottle layout, which has the same four child ids as the grid variant
 * under a LinearLayout root. inflate loads the layout and calls bind, and bind resolves each child
 * by id, returning a complete binding only when all four exist and throwing a NullPointerException
 * otherwise. Before doing its own work, each method checks InstrumentAPI.support with $surgeonFlag
 * and its key, and when that returns true it returns the cast result of surgeon$dispatch.
 */
package com.mivano.databox.receive.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemListLuckyBottleBinding implements ViewBinding {
  /**
   * Shared across instances and read at the start of each method.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuckyBottleItem;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvLuckyBottleItemSubtitle;

  @NonNull
  public final TextView tvLuckyBottleItemTitle;

  public ItemListLuckyBottleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuckyBottleItem, @NonNull ImageView ivPlay,
      @NonNull TextView tvLuckyBottleItemSubtitle, @NonNull TextView tvLuckyBottleItemTitle) {
    this.rootView = rootView;
    this.ivLuckyBottleItem = ivLuckyBottleItem;
    this.ivPlay = ivPlay;
    this.tvLuckyBottleItemSubtitle = tvLuckyBottleItemSubtitle;
    this.tvLuckyBottleItemTitle = tvLuckyBottleItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1018098274")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1018098274", new Object[]{this});
    }
    // Returns the same root passed to the constructor, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ItemListLuckyBottleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "88650359")) {
      return (ItemListLuckyBottleBinding) surgeon.surgeon$dispatch("88650359",
          new Object[]{inflater});
    }
    // The result is detached; adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLuckyBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1811420384")) {
      return (ItemListLuckyBottleBinding) surgeon.surgeon$dispatch("1811420384",
          new Object[]{inflater, parent, attachToParent});
    }
    // false here keeps the returned view as the layout's own root rather than parent, which bind
    // needs; parent is used only for layout params and, when attachToParent is true, for addView,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.item_list_lucky_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLuckyBottleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1954476665")) {
      return (ItemListLuckyBottleBinding) surgeon.surgeon$dispatch("1954476665",
          new Object[]{rootView});
    }
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup jumps out of the labelled block with id still set to the id just tried;
    // for example, a missing ivPlay leaves id at R.id.ivPlay and skips both text lookups.
    missingId: {
      id = R.id.ivLuckyBottleItem;
      ImageView ivLuckyBottleItem = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyBottleItem == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvLuckyBottleItemSubtitle;
      TextView tvLuckyBottleItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyBottleItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLuckyBottleItemTitle;
      TextView tvLuckyBottleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyBottleItemTitle == null) {
        break missingId;
      }

      return new ItemListLuckyBottleBinding((LinearLayout) rootView, ivLuckyBottleItem, ivPlay,
          tvLuckyBottleItemSubtitle, tvLuckyBottleItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view the same way as a null
    // reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
