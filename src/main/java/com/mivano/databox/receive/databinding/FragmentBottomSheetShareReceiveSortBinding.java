/*
 * Holds the views of the share-receive sort bottom sheet: two sort cells, their sort group and a
 * tips text. The inflate overloads inflate R.layout.fragment_bottom_sheet_share_receive_sort and
 * pass the root to bind. bind finds the four child views in order and throws naming the first one
 * absent. Each public method instead returns the static $surgeonFlag hook's dispatch result when
 * the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.DocBottomSheetCell;
import com.mivano.databox.uikit.widgets.DocBottomSheetSortGroup;

public final class FragmentBottomSheetShareReceiveSortBinding implements ViewBinding {
  // Hot-patch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DocBottomSheetCell dcSortName;

  @NonNull
  public final DocBottomSheetCell dcSortUpdateAt;

  @NonNull
  public final DocBottomSheetSortGroup dgSort;

  @NonNull
  public final TextView tvSortTips;

  /**
   * Assigns the views without checks; bind is the path that ensures all four exist.
   */
  public FragmentBottomSheetShareReceiveSortBinding(@NonNull LinearLayout rootView,
      @NonNull DocBottomSheetCell dcSortName, @NonNull DocBottomSheetCell dcSortUpdateAt,
      @NonNull DocBottomSheetSortGroup dgSort, @NonNull TextView tvSortTips) {
    this.rootView = rootView;
    this.dcSortName = dcSortName;
    this.dcSortUpdateAt = dcSortUpdateAt;
    this.dgSort = dgSort;
    this.tvSortTips = tvSortTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Only a hook supporting this key replaces the field read; its result must be a LinearLayout.
    if (InstrumentAPI.support(surgeon, "1927345561")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1927345561", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveSortBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1799319991")) {
      return (FragmentBottomSheetShareReceiveSortBinding) surgeon.surgeon$dispatch("-1799319991",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attach, so the returned root is not in any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveSortBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1022137472")) {
      return (FragmentBottomSheetShareReceiveSortBinding) surgeon.surgeon$dispatch("1022137472",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false here so the call returns the inflated root instead of parent;
    // attaching happens explicitly next.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive_sort, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveSortBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-976944807")) {
      return (FragmentBottomSheetShareReceiveSortBinding) surgeon.surgeon$dispatch("-976944807",
          new Object[]{rootView});
    }
    int id;
    // id is set before every lookup, so a break leaves it on the missing view's ID; for example,
    // if only dg_sort is absent, id is R.id.dg_sort.
    missingId: {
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

      id = R.id.tv_sort_tips;
      TextView tvSortTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTips == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // LinearLayout.
      return new FragmentBottomSheetShareReceiveSortBinding((LinearLayout) rootView, dcSortName,
          dcSortUpdateAt, dgSort, tvSortTips);
    }
    // Converts the numeric ID to its resource name so the message names the view, such as a
    // missing tv_sort_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
