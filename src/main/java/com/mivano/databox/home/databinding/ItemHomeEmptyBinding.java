/*
 * Binds the empty-state item, an icon plus a description text, by attaching its layout into a
 * caller's parent and treating that parent as the root. bind finds the two children by ID in order
 * and throws naming the first one missing. Each method can first be diverted through the static
 * surgeon hook.
 */
package com.mivano.databox.home.databinding;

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
import com.mivano.databox.home.R;

public final class ItemHomeEmptyBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  public ItemHomeEmptyBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-821788699")) {
      return ((View)surgeon.surgeon$dispatch("-821788699",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1249500094")) {
      return ((ItemHomeEmptyBinding)surgeon.surgeon$dispatch("-1249500094",new Object[]{inflater, parent}));
    }
    // A null parent fails here with a message naming the argument, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, so bind receives the parent rather than a separate
    // inflated root.
    inflater.inflate(R.layout.item_home_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeEmptyBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-546157841")) {
      return ((ItemHomeEmptyBinding)surgeon.surgeon$dispatch("-546157841",new Object[]{rootView}));
    }
    // Holds the ID last tried so the exception below can name the missing child.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type works as long as both children are found
      // under it.
      return new ItemHomeEmptyBinding(rootView, ivIcon, tvDescription);
    }
    // Example: if ivIcon exists but tvDescription does not, id is R.id.tvDescription when the
    // block is left, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
