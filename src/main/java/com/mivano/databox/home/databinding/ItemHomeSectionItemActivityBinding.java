/*
 * Binds a layout that must hold an ImageView with the id ivImage. inflate adds the layout's views
 * into the supplied parent and binds that parent, so the root is the caller's ViewGroup. bind
 * throws a NullPointerException naming the missing resource if ivImage is absent. Each method
 * first checks InstrumentAPI.support with its own key and, when active, returns the result of
 * $surgeonFlag.surgeon$dispatch instead.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionItemActivityBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivImage;

  public ItemHomeSectionItemActivityBinding(@NonNull View rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "286220267")) {
      return (View) $surgeonFlag.surgeon$dispatch("286220267", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "319057026")) {
      return (ItemHomeSectionItemActivityBinding) $surgeonFlag.surgeon$dispatch("319057026", new Object[]{inflater, parent});
    }
    // A null parent is rejected early. It would otherwise be both the attach target and the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not kept, because with a non-null root LayoutInflater.inflate returns
    // that same parent.
    inflater.inflate(R.layout.item_home_section_item_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionItemActivityBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "825360035")) {
      return (ItemHomeSectionItemActivityBinding) $surgeonFlag.surgeon$dispatch("825360035", new Object[]{rootView});
    }

    // The search covers rootView's descendants. A null here means the required ImageView is
    // missing from whatever view was bound.
    ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
    if (ivImage == null) {
        String missingId =
            rootView.getResources().getResourceName(R.id.ivImage);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemHomeSectionItemActivityBinding((View) rootView, ivImage);
  }
}
