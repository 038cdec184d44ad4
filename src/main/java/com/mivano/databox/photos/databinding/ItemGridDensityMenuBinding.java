/*
 * Binds the grid-density menu layout: a LinearLayout root with an icon, two text views and two
 * inner LinearLayouts, each exposed as a final field. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout resource, optionally adds the
 * root to the parent, and passes the root to bind. bind looks up the five children in a fixed
 * order and throws on the first one that is missing. Every public method can be diverted by the
 * static hook before it does any of this work.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;

public final class ItemGridDensityMenuBinding implements ViewBinding {
  // Hot-patch hook; when a patch is installed, calls are routed through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView densityIc;

  @NonNull
  public final LinearLayout densityLl;

  @NonNull
  public final TextView densityTv;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final TextView filterTv;

  /**
   * Plain field assignment. Nothing here checks that the views are non-null or belong to the
   * layout, so instances built directly skip the checks that bind makes.
   */
  public ItemGridDensityMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView densityIc,
      @NonNull LinearLayout densityLl, @NonNull TextView densityTv, @NonNull LinearLayout filterLl,
      @NonNull TextView filterTv) {
    this.rootView = rootView;
    this.densityIc = densityIc;
    this.densityLl = densityLl;
    this.densityTv = densityTv;
    this.filterLl = filterLl;
    this.filterTv = filterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The hook is copied into a local before use, so the test and the dispatch see the same
    // object.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "119074981")) {
      // When the hook accepts this key, the returned object replaces rootView, cast to
      // LinearLayout.
      return (LinearLayout) surgeon.surgeon$dispatch("119074981", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemGridDensityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "411322177")) {
      return (ItemGridDensityMenuBinding) surgeon.surgeon$dispatch("411322177",
          new Object[] {inflater});
    }
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridDensityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "783494034")) {
      return (ItemGridDensityMenuBinding) surgeon.surgeon$dispatch("783494034",
          new Object[] {inflater, parent, attachToParent});
    }
    // The inflater never attaches the view itself. Attaching is done below only on request, and
    // parent is passed here so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.item_grid_density_menu, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridDensityMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1247189863")) {
      return (ItemGridDensityMenuBinding) surgeon.surgeon$dispatch("-1247189863",
          new Object[] {rootView});
    }
    // id tracks the ID currently being looked up. The labeled block relies on this so the code
    // after it knows which lookup failed.
    int id;
    missingId: {
      id = R.id.density_ic;
      // The generic result is cast at assignment. If this ID names a view of a different class,
      // ClassCastException is thrown here.
      ImageView densityIc = ViewBindings.findChildViewById(rootView, id);
      if (densityIc == null) {
        break missingId;
      }

      id = R.id.density_ll;
      LinearLayout densityLl = ViewBindings.findChildViewById(rootView, id);
      if (densityLl == null) {
        break missingId;
      }

      id = R.id.density_tv;
      TextView densityTv = ViewBindings.findChildViewById(rootView, id);
      if (densityTv == null) {
        break missingId;
      }

      id = R.id.filter_ll;
      LinearLayout filterLl = ViewBindings.findChildViewById(rootView, id);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed. A root that is not a LinearLayout fails this
      // cast.
      return new ItemGridDensityMenuBinding((LinearLayout) rootView, densityIc, densityLl,
          densityTv, filterLl, filterTv);
    }
    // If density_ic, density_ll and density_tv are found but filter_ll is not, id holds
    // R.id.filter_ll and its resource name goes into the message. The last lookup, filter_tv, is
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
