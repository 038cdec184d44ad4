/*
 * Binds the item_discovery_location_tag layout, whose root is itself a Chip with no children to
 * find. bind does no id lookups: it checks the view for null, casts it, and stores the same Chip
 * as both root and chip. Binding can therefore fail only on a null or non-Chip view.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.google.android.material.chip.Chip;

public final class ItemDiscoveryLocationTagBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemDiscoveryLocationTagBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryLocationTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryLocationTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_location_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryLocationTagBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Without this check, a null view would pass the cast
    // and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chip = (Chip) rootView;

    return new ItemDiscoveryLocationTagBinding((Chip) rootView, chip);
  }
}
