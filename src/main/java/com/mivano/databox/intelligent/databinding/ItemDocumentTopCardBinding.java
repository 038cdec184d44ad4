/*
 * Binds the views of an inflated item_document_top_card layout: a LinearLayout root with an
 * ImageView and two TextViews. The inflate overloads build the view tree and hand it to bind. bind
 * resolves each child by id and returns the binding, or throws naming the first child it could not
 * find. Calls to getRoot, inflate and bind may each be answered by the static $surgeonFlag hook
 * instead of their own bodies.
 */
package com.mivano.databox.intelligent.databinding;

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
import com.mivano.databox.intelligent.R;

public final class ItemDocumentTopCardBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method key, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  /**
   * Keeps the given references as is; no checks run here, so passing views directly skips the
   * checks that bind performs.
   */
  public ItemDocumentTopCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.img = img;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2021995636")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2021995636", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemDocumentTopCardBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1883368109")) {
      return (ItemDocumentTopCardBinding) surgeon.surgeon$dispatch("-1883368109",
          new Object[]{inflater});
    }
    // Equivalent to inflate(inflater, null, false): the result is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentTopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1382827680")) {
      return (ItemDocumentTopCardBinding) surgeon.surgeon$dispatch("1382827680",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs. The explicit addView then attaches it when requested, and a null parent at
    // that point throws.
    View root = inflater.inflate(R.layout.item_document_top_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentTopCardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-279474887")) {
      return (ItemDocumentTopCardBinding) surgeon.surgeon$dispatch("-279474887",
          new Object[]{rootView});
    }
    int id;
    // Three lookups run in sequence: img, tv_name, tv_sub_name. For example, if img and tv_name
    // resolve but tv_sub_name does not, the break leaves id as R.id.tv_sub_name for the message.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; a different root class throws
      // ClassCastException.
      return new ItemDocumentTopCardBinding((LinearLayout) rootView, img, tvName, tvSubName);
    }
    // The message is built from the missing view's resource name, and a NullPointerException is
    // thrown rather than a partly filled binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
