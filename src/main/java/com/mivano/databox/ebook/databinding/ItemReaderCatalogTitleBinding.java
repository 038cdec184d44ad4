/*
 * Wraps the views of item_reader_catalog_title, whose contents are inflated into a required parent
 * that then serves as the binding's root. inflate adds the layout's views to parent and calls bind
 * on parent. bind then finds a divider View, an ImageView and two TextViews by id, throwing on the
 * first one it cannot find. Each method first lets the ISurgeon hook take the call through
 * InstrumentAPI.support, returning its dispatched result when the key is supported.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemReaderCatalogTitleBinding implements ViewBinding {
  /**
   * Static and transient: one hook for the whole class, left out of Java serialization.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the views as passed, without checking them; bind is where their presence is verified.
   */
  public ItemReaderCatalogTitleBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "935638742")) {
      return (View) surgeon.surgeon$dispatch("935638742", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemReaderCatalogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-12651418")) {
      return (ItemReaderCatalogTitleBinding) surgeon.surgeon$dispatch("-12651418", new Object[]{inflater, parent});
    }
    // A null parent is rejected up front, since the views are inflated into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the new views to parent directly.
    inflater.inflate(R.layout.item_reader_catalog_title, parent);
    // Binds against parent, the container the views were just added to, rather than a standalone
    // layout root.
    return bind(parent);
  }

  @NonNull
  public static ItemReaderCatalogTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "24403025")) {
      return (ItemReaderCatalogTitleBinding) surgeon.surgeon$dispatch("24403025", new Object[]{rootView});
    }
    int id;
    // Any null lookup breaks to the error path with id still set to that view's id; all four must
    // succeed to reach the return.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so the parent's own type does not matter.
      return new ItemReaderCatalogTitleBinding(rootView, divider, ivIcon, tvSubtitle, tvTitle);
    }
    // Names the first missing view in the message. For example, if ivIcon is absent, divider is
    // found first and then the lookups stop at ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
