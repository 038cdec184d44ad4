/*
 * Binds the item_grid_lucky_bottle layout, a LinearLayout root with two image views and a title
 * and subtitle text. inflate creates the tree from that layout and passes it to bind, which looks
 * up the four children in a fixed order and either returns a binding holding all of them or throws
 * naming the first absent id. Each method first gives $surgeonFlag a chance through
 * InstrumentAPI.support and, when that accepts the method's key, returns the result of
 * surgeon$dispatch instead of running its body.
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

public final class ItemGridLuckyBottleBinding implements ViewBinding {
  /**
   * Static, so one hook value serves every instance; each method pairs it with a distinct string
   * key.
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

  public ItemGridLuckyBottleBinding(@NonNull LinearLayout rootView,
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
    if (InstrumentAPI.support(surgeon, "-1642681590")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1642681590", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemGridLuckyBottleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "211285799")) {
      return (ItemGridLuckyBottleBinding) surgeon.surgeon$dispatch("211285799",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridLuckyBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "588024800")) {
      return (ItemGridLuckyBottleBinding) surgeon.surgeon$dispatch("588024800",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates unattached so that bind runs on the new root itself rather than on parent; with
    // attachToParent true the root is then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_lucky_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridLuckyBottleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-735500423")) {
      return (ItemGridLuckyBottleBinding) surgeon.surgeon$dispatch("-735500423",
          new Object[]{rootView});
    }
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides the error: with both ivLuckyBottleItem and tvLuckyBottleItemTitle
      // missing, only ivLuckyBottleItem is reported.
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

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemGridLuckyBottleBinding((LinearLayout) rootView, ivLuckyBottleItem, ivPlay,
          tvLuckyBottleItemSubtitle, tvLuckyBottleItemTitle);
    }
    // id holds whichever lookup broke out; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
