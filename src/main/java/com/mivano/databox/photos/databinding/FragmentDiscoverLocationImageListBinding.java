/*
 * Wraps the views of the location image list layout in one object so callers can reach its four
 * views and its recycler without looking them up by ID. The two inflate methods create the layout
 * from R.layout.fragment_discover_location_image_list and hand the new root to bind. bind looks up
 * each child by ID in a fixed order and builds the binding only if all five are found. Each public
 * method first asks InstrumentAPI whether the shared static $surgeonFlag handles its key, and if
 * it does, returns what surgeon$dispatch gives back instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectFileObjectRecyclerView;
import com.mivano.databox.uikit.widgets.LoadingSpinnerView;

public final class FragmentDiscoverLocationImageListBinding implements ViewBinding {
  /**
   * Shared by every instance and by the static factories, and read once into a local at the start
   * of each method, so every method checks the same hook value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView enterSelectModeTvBtn;

  @NonNull
  public final TextView itemsCountTv;

  @NonNull
  public final LoadingSpinnerView loadingSpinner;

  @NonNull
  public final TextView locationTitleTv;

  @NonNull
  public final MultiSelectFileObjectRecyclerView recyclerView;

  /**
   * Stores the views exactly as given and does no checks of its own; bind is the path that
   * confirms each view exists before calling this.
   */
  public FragmentDiscoverLocationImageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterSelectModeTvBtn, @NonNull TextView itemsCountTv,
      @NonNull LoadingSpinnerView loadingSpinner, @NonNull TextView locationTitleTv,
      @NonNull MultiSelectFileObjectRecyclerView recyclerView) {
    this.rootView = rootView;
    this.enterSelectModeTvBtn = enterSelectModeTvBtn;
    this.itemsCountTv = itemsCountTv;
    this.loadingSpinner = loadingSpinner;
    this.locationTitleTv = locationTitleTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook handles this key, the dispatched result is cast to LinearLayout and returned
    // in place of rootView.
    if (InstrumentAPI.support(surgeon, "954158056")) {
      return (LinearLayout) surgeon.surgeon$dispatch("954158056", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverLocationImageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1243347809")) {
      return (FragmentDiscoverLocationImageListBinding) surgeon.surgeon$dispatch("1243347809",
          new Object[]{inflater});
    }
    // With no parent, the inflater has no container to build layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverLocationImageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-736504244")) {
      return (FragmentDiscoverLocationImageListBinding) surgeon.surgeon$dispatch("-736504244",
          new Object[]{inflater, parent, attachToParent});
    }
    // False is passed here so that the inflater never attaches the view itself, while a non-null
    // parent still supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_discover_location_image_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverLocationImageListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-672459565")) {
      return (FragmentDiscoverLocationImageListBinding) surgeon.surgeon$dispatch("-672459565",
          new Object[]{rootView});
    }
    // The last looked-up ID is kept so the failure message can name the missing view.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw below.
    // Because the lookups run in a fixed order, the first missing view is the one reported: if
    // enter_select_mode_tv_btn is found but items_count_tv is not, id still holds
    // R.id.items_count_tv.
    missingId: {
      id = R.id.enter_select_mode_tv_btn;
      TextView enterSelectModeTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterSelectModeTvBtn == null) {
        break missingId;
      }

      id = R.id.items_count_tv;
      TextView itemsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountTv == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinnerView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.location_title_tv;
      TextView locationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MultiSelectFileObjectRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDiscoverLocationImageListBinding((LinearLayout) rootView,
          enterSelectModeTvBtn, itemsCountTv, loadingSpinner, locationTitleTv, recyclerView);
    }
    // Reached only after a break, so id is always the ID whose lookup just returned null, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
