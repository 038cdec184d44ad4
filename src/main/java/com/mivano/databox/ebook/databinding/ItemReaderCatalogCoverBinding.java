/*
 * Binds the views of item_reader_catalog_cover, a layout that is inflated straight into a parent
 * that callers must supply. The binding's root is therefore that parent, not a view created by the
 * layout. inflate attaches the layout's children to parent and then runs bind on parent, which
 * looks up one CardView, one ImageView and two TextViews by id. Every method first checks the
 * ISurgeon hook through InstrumentAPI and returns the dispatched value when the key is supported.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemReaderCatalogCoverBinding implements ViewBinding {
  /**
   * Static hook shared across all bindings of this class and skipped by Java serialization.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are; it performs no id checks.
   */
  public ItemReaderCatalogCoverBinding(@NonNull View rootView, @NonNull CardView cardCover,
      @NonNull ImageView ivCover, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "640959703")) {
      return (View) surgeon.surgeon$dispatch("640959703", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemReaderCatalogCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "894928838")) {
      return (ItemReaderCatalogCoverBinding) surgeon.surgeon$dispatch("894928838", new Object[]{inflater, parent});
    }
    // Rejects a null parent before inflating, because the layout has no root of its own to return
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent itself, so
    // no separate addView is needed.
    inflater.inflate(R.layout.item_reader_catalog_cover, parent);
    // bind is given parent, not the return value of inflate, and the lookups search the views just
    // added beneath it.
    return bind(parent);
  }

  @NonNull
  public static ItemReaderCatalogCoverBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1178112753")) {
      return (ItemReaderCatalogCoverBinding) surgeon.surgeon$dispatch("-1178112753", new Object[]{rootView});
    }
    int id;
    // The first lookup that returns null breaks out of this block with id naming the missing view;
    // the return inside runs only when all four views are found.
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is made on rootView here, so any View type is accepted as the root.
      return new ItemReaderCatalogCoverBinding(rootView, cardCover, ivCover, tvDescription,
          tvTitle);
    }
    // Reports the first missing view by resource name. If only tvDescription is absent, cardCover
    // and ivCover succeed first and tvDescription's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
