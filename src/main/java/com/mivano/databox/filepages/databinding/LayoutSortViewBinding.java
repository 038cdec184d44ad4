/*
 * Binds the sort view layout: inflate loads the layout resource and passes the root to bind. bind
 * finds four DocBottomSheetCell rows, one DocBottomSheetSortGroup, three divider views and a
 * TextView by id, and stores them with the root in final fields. Each public method first asks
 * InstrumentAPI whether the static ISurgeon supports its key, and if so returns the dispatched
 * result instead. The first view that cannot be found ends binding with a NullPointerException
 * naming its resource.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.DocBottomSheetCell;
import com.mivano.databox.uikit.widgets.DocBottomSheetSortGroup;

public final class LayoutSortViewBinding implements ViewBinding {
  /**
   * Shared by all instances; each method copies it into a local before asking InstrumentAPI
   * whether to dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The top view of the inflated layout and the value getRoot returns; it must be a LinearLayout,
   * or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DocBottomSheetCell dcSortCreateAt;

  @NonNull
  public final DocBottomSheetCell dcSortFileSize;

  @NonNull
  public final DocBottomSheetCell dcSortName;

  @NonNull
  public final DocBottomSheetCell dcSortUpdateAt;

  @NonNull
  public final DocBottomSheetSortGroup dgSort;

  /**
   * The three dividers are typed only as View, so a view of any class under those ids satisfies
   * the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tvSortTips;

  /**
   * Stores the views as given, without checks; bind supplies only views that are not null.
   */
  public LayoutSortViewBinding(@NonNull LinearLayout rootView,
      @NonNull DocBottomSheetCell dcSortCreateAt, @NonNull DocBottomSheetCell dcSortFileSize,
      @NonNull DocBottomSheetCell dcSortName, @NonNull DocBottomSheetCell dcSortUpdateAt,
      @NonNull DocBottomSheetSortGroup dgSort, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView tvSortTips) {
    this.rootView = rootView;
    this.dcSortCreateAt = dcSortCreateAt;
    this.dcSortFileSize = dcSortFileSize;
    this.dcSortName = dcSortName;
    this.dcSortUpdateAt = dcSortUpdateAt;
    this.dgSort = dgSort;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.tvSortTips = tvSortTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-393319475")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-393319475", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutSortViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1605591803")) {
      return (LayoutSortViewBinding) surgeon.surgeon$dispatch("-1605591803", new Object[]{inflater});
    }
    // With a null parent, the inflater gives the root no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "273177670")) {
      return (LayoutSortViewBinding) surgeon.surgeon$dispatch("273177670",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the inflater build layout params for the root,
    // and the explicit addView below does the attach; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "892357901")) {
      return (LayoutSortViewBinding) surgeon.surgeon$dispatch("892357901", new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Each step records the id it is about to search for, so after a break, id names the failed
    // lookup. For instance, a missing dg_sort stops the block after the four cells are found, and
    // the dividers are never searched.
    missingId: {
      id = R.id.dc_sort_create_at;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      DocBottomSheetCell dcSortCreateAt = ViewBindings.findChildViewById(rootView, id);
      if (dcSortCreateAt == null) {
        break missingId;
      }

      id = R.id.dc_sort_file_size;
      DocBottomSheetCell dcSortFileSize = ViewBindings.findChildViewById(rootView, id);
      if (dcSortFileSize == null) {
        break missingId;
      }

      id = R.id.dc_sort_name;
      DocBottomSheetCell dcSortName = ViewBindings.findChildViewById(rootView, id);
      if (dcSortName == null) {
        break missingId;
      }

      id = R.id.dc_sort_update_at;
      DocBottomSheetCell dcSortUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (dcSortUpdateAt == null) {
        break missingId;
      }

      id = R.id.dg_sort;
      DocBottomSheetSortGroup dgSort = ViewBindings.findChildViewById(rootView, id);
      if (dgSort == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.tv_sort_tips;
      TextView tvSortTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTips == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed.
      return new LayoutSortViewBinding((LinearLayout) rootView, dcSortCreateAt, dcSortFileSize,
          dcSortName, dcSortUpdateAt, dgSort, divider1, divider2, divider3, tvSortTips);
    }
    // Turns the stored numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
