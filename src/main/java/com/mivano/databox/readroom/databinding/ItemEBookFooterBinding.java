/*
 * Binds the footer item of the e-book list, whose only required view is the tvLink text view. Like
 * the list item binding, it inflates straight into the supplied parent and binds that parent, so
 * getRoot returns the caller's container. Each method except the constructor may be handed to a
 * surgeon handler registered under its key.
 */
package com.mivano.databox.readroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.readroom.R;

public final class ItemEBookFooterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvLink;

  public ItemEBookFooterBinding(@NonNull View rootView, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "552862712")) {
      return (View) surgeon$util.surgeon$dispatch("552862712", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemEBookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "375482338")) {
      return (ItemEBookFooterBinding) surgeon$util.surgeon$dispatch("375482338", new Object[]{inflater,parent});
    }
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. Since the parent is then bound, tvLink is looked up
    // among its children.
    inflater.inflate(R.layout.item_e_book_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemEBookFooterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "-505528375")) {
      return (ItemEBookFooterBinding) surgeon$util.surgeon$dispatch("-505528375", new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // No cast is needed here, because rootView is kept as a plain View.
      return new ItemEBookFooterBinding(rootView, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
private static transient ISurgeon $surgeonFlag;}
