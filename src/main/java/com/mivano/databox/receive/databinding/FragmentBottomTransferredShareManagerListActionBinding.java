/*
 * Binds the list-action layout, whose root is a NestedScrollView, to typed final fields covering
 * seven child views, among them three DocBottomSheetCell entries and one DocBottomSheetSortGroup.
 * Callers either inflate the layout or pass an inflated root to bind; both routes end in the same
 * lookup, which succeeds only when all seven ids are present and otherwise throws a
 * NullPointerException naming the first one missing. getRoot, both inflate overloads and bind each
 * give the static $surgeonFlag hook the first chance to supply the result for that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.DocBottomSheetCell;
import com.mivano.databox.uikit.widgets.DocBottomSheetSortGroup;

public final class FragmentBottomTransferredShareManagerListActionBinding implements ViewBinding {
  /**
   * Each method reads this static hook into a local and, if the support check passes for its key,
   * returns the hook's dispatch result in place of its own.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DocBottomSheetCell dcSortCreateAt;

  @NonNull
  public final DocBottomSheetCell dcSortName;

  @NonNull
  public final DocBottomSheetCell dcSortUpdateAt;

  @NonNull
  public final DocBottomSheetSortGroup dgSort;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvSortTips;

  /**
   * Assigns the views with no checks; bind is what ensures each one came from the layout.
   */
  public FragmentBottomTransferredShareManagerListActionBinding(
      @NonNull NestedScrollView rootView, @NonNull DocBottomSheetCell dcSortCreateAt,
      @NonNull DocBottomSheetCell dcSortName, @NonNull DocBottomSheetCell dcSortUpdateAt,
      @NonNull DocBottomSheetSortGroup dgSort, @NonNull LinearLayout layoutOrder,
      @NonNull LinearLayout llContainer, @NonNull TextView tvSortTips) {
    this.rootView = rootView;
    this.dcSortCreateAt = dcSortCreateAt;
    this.dcSortName = dcSortName;
    this.dcSortUpdateAt = dcSortUpdateAt;
    this.dgSort = dgSort;
    this.layoutOrder = layoutOrder;
    this.llContainer = llContainer;
    this.tvSortTips = tvSortTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Reading the field once means a concurrent change cannot split the support check from the
    // dispatch.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1905510818")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("1905510818", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomTransferredShareManagerListActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-258922409")) {
      return (FragmentBottomTransferredShareManagerListActionBinding) surgeon.surgeon$dispatch("-258922409", new Object[]{ inflater });
    }
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomTransferredShareManagerListActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1502792736")) {
      return (FragmentBottomTransferredShareManagerListActionBinding) surgeon.surgeon$dispatch("-1502792736", new Object[]{ inflater, parent, Boolean.valueOf(attachToParent) });
    }
    // Inflation never attaches here; the parent, when given, only provides layout params, and bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_bottom_transferred_share_manager_list_action, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomTransferredShareManagerListActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-908190215")) {
      return (FragmentBottomTransferredShareManagerListActionBinding) surgeon.surgeon$dispatch("-908190215", new Object[]{ rootView });
    }
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, setting id before each search; with dg_sort absent, the
    // three cell lookups succeed, id is R.id.dg_sort when the break fires, and layoutOrder,
    // ll_container and tv_sort_tips are never searched.
    missingId: {
      id = R.id.dc_sort_create_at;
      // A null result means no descendant of rootView carries this id.
      DocBottomSheetCell dcSortCreateAt = ViewBindings.findChildViewById(rootView, id);
      if (dcSortCreateAt == null) {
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

      id = R.id.layoutOrder;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_sort_tips;
      TextView tvSortTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTips == null) {
        break missingId;
      }

      // Only reached when all seven views were found; a root that is not a NestedScrollView makes
      // this cast throw ClassCastException.
      return new FragmentBottomTransferredShareManagerListActionBinding((NestedScrollView) rootView,
          dcSortCreateAt, dcSortName, dcSortUpdateAt, dgSort, layoutOrder, llContainer, tvSortTips);
    }
    // Resolves the failing id to its resource name so the exception says which view is absent; an
    // id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
