/*
 * Binds the share-manage sort sheet from `R.layout.fragment_bottom_sheet_share_manage`. `inflate`
 * builds the tree and passes it to `bind`, which resolves ten required children in a fixed order
 * and returns them with the `NestedScrollView` root. Lookups stop at the first absent id and throw
 * a `NullPointerException` carrying that id's resource name, so an instance returned by `bind` has
 * every field set. Each public method first reads the static `$surgeonFlag` hook and, when
 * `InstrumentAPI.support` accepts the method's key, returns the dispatched result instead of
 * running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/** 分享列表排序弹框 */
public final class FragmentBottomSheetShareManageBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patch instead
  private static transient ISurgeon $surgeonFlag;

  /**
   * The view passed to `bind`, cast to `NestedScrollView`; `getRoot` returns it.
   */
  @NonNull public final NestedScrollView rootView;

  /**
   * First of four `DocBottomSheetCell` children. `bind` resolves them in this order: browse count,
   * create-at, name, save count.
   */
  @NonNull public final DocBottomSheetCell dcSortBrowseCount;

  @NonNull public final DocBottomSheetCell dcSortCreateAt;

  @NonNull public final DocBottomSheetCell dcSortName;

  @NonNull public final DocBottomSheetCell dcSortSaveCount;

  /**
   * Looked up after the four cells, so if it is missing the error names `dg_sort` even though the
   * cells were already found.
   */
  @NonNull public final DocBottomSheetSortGroup dgSort;

  /**
   * The three `LinearLayout` fields come from separate ids. A view carrying one of those ids but
   * of another type makes the cast in `bind` throw `ClassCastException`.
   */
  @NonNull public final LinearLayout layoutAction;

  @NonNull public final LinearLayout layoutOrder;

  @NonNull public final LinearLayout llContainer;

  @NonNull public final RelativeLayout rlSelect;

  @NonNull public final TextView tvSortTips;

  /**
   * Assigns all eleven references as given with no checks; only `bind` guarantees they are
   * non-null.
   */
  public FragmentBottomSheetShareManageBinding(@NonNull NestedScrollView rootView,
      @NonNull DocBottomSheetCell dcSortBrowseCount, @NonNull DocBottomSheetCell dcSortCreateAt,
      @NonNull DocBottomSheetCell dcSortName, @NonNull DocBottomSheetCell dcSortSaveCount,
      @NonNull DocBottomSheetSortGroup dgSort, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutOrder, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlSelect, @NonNull TextView tvSortTips) {
    this.rootView = rootView;
    this.dcSortBrowseCount = dcSortBrowseCount;
    this.dcSortCreateAt = dcSortCreateAt;
    this.dcSortName = dcSortName;
    this.dcSortSaveCount = dcSortSaveCount;
    this.dgSort = dgSort;
    this.layoutAction = layoutAction;
    this.layoutOrder = layoutOrder;
    this.llContainer = llContainer;
    this.rlSelect = rlSelect;
    this.tvSortTips = tvSortTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A matching hook key short-circuits to the dispatched value, cast to `NestedScrollView`.
    if (InstrumentAPI.support(surgeon, "1740568037")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("1740568037", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-148764155")) {
      return (FragmentBottomSheetShareManageBinding) surgeon.surgeon$dispatch("-148764155",
          new Object[]{inflater});
    }
    // Delegates with no container and attachToParent false, so the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1235092662")) {
      return (FragmentBottomSheetShareManageBinding) surgeon.surgeon$dispatch("1235092662",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root is inflated unattached so the inflater returns it directly; parent, when given,
    // only shapes its layout params. `addView` on a null parent would throw, so attachToParent
    // true requires a parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareManageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-546562243")) {
      return (FragmentBottomSheetShareManageBinding) surgeon.surgeon$dispatch("-546562243",
          new Object[]{rootView});
    }
    // Ten nested checks run in field order, and `id` always holds the most recent id tried. For
    // example, if the first eight resolve and `rl_select` is missing, `id` equals `R.id.rl_select`
    // when control reaches the throw.
    int id = R.id.dc_sort_browse_count;
    DocBottomSheetCell dcSortBrowseCount =
        (DocBottomSheetCell) ViewBindings.findChildViewById(rootView, id);
    if (dcSortBrowseCount != null) {
      id = R.id.dc_sort_create_at;
      DocBottomSheetCell dcSortCreateAt =
          (DocBottomSheetCell) ViewBindings.findChildViewById(rootView, id);
      if (dcSortCreateAt != null) {
        id = R.id.dc_sort_name;
        DocBottomSheetCell dcSortName =
            (DocBottomSheetCell) ViewBindings.findChildViewById(rootView, id);
        if (dcSortName != null) {
          id = R.id.dc_sort_save_count;
          DocBottomSheetCell dcSortSaveCount =
              (DocBottomSheetCell) ViewBindings.findChildViewById(rootView, id);
          if (dcSortSaveCount != null) {
            id = R.id.dg_sort;
            DocBottomSheetSortGroup dgSort =
                (DocBottomSheetSortGroup) ViewBindings.findChildViewById(rootView, id);
            if (dgSort != null) {
              id = R.id.layoutAction;
              LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (layoutAction != null) {
                id = R.id.layoutOrder;
                LinearLayout layoutOrder =
                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutOrder != null) {
                  id = R.id.ll_container;
                  LinearLayout llContainer =
                      (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                  if (llContainer != null) {
                    id = R.id.rl_select;
                    RelativeLayout rlSelect =
                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (rlSelect != null) {
                      id = R.id.tv_sort_tips;
                      TextView tvSortTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvSortTips != null) {
                        // The root is cast only after every child is found, so a root of the wrong
                        // type is reported as `ClassCastException`, not as a missing view.
                        return new FragmentBottomSheetShareManageBinding((NestedScrollView) rootView,
                            dcSortBrowseCount, dcSortCreateAt, dcSortName, dcSortSaveCount, dgSort,
                            layoutAction, layoutOrder, llContainer, rlSelect, tvSortTips);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the message is the fixed prefix plus that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
