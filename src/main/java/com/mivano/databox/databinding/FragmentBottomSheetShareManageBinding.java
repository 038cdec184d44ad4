/*
 * Binds the five required children of fragment_bottom_sheet_share_manage, whose root is a
 * NestedScrollView rather than a LinearLayout, along the same inflate-then-bind path as the other
 * share bindings in this package.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.DocBottomSheetCell;
import com.mivano.databox.widgets.DocBottomSheetSortGroup;

public final class FragmentBottomSheetShareManageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names differ from the layout IDs (this one comes from dc_sort_create_at), so a
   * missing-view message names the ID, not this field.
   */
  @NonNull
  public final DocBottomSheetCell sortCreateAtCell;

  @NonNull
  public final DocBottomSheetCell sortNameCell;

  /**
   * Typed as DocBottomSheetSortGroup, so the layout must declare that class for dg_sort or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DocBottomSheetSortGroup sortGroup;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sortTips;

  private FragmentBottomSheetShareManageBinding(@NonNull NestedScrollView rootView,
      @NonNull DocBottomSheetCell sortCreateAtCell, @NonNull DocBottomSheetCell sortNameCell,
      @NonNull DocBottomSheetSortGroup sortGroup, @NonNull LinearLayout container,
      @NonNull TextView sortTips) {
    this.rootView = rootView;
    this.sortCreateAtCell = sortCreateAtCell;
    this.sortNameCell = sortNameCell;
    this.sortGroup = sortGroup;
    this.container = container;
    this.sortTips = sortTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so that the inflated root, not the parent, is what
    // bind receives; attaching happens next if asked.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareManageBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // IDs are checked in alphabetical order: dc_sort_create_at, dc_sort_name, dg_sort,
      // ll_container, tv_sort_tips. If dc_sort_name and tv_sort_tips are both absent, the message
      // names dc_sort_name.
      id = R.id.dc_sort_create_at;
      DocBottomSheetCell sortCreateAtCell = rootView.findViewById(id);
      if (sortCreateAtCell == null) {
        break missingId;
      }

      id = R.id.dc_sort_name;
      DocBottomSheetCell sortNameCell = rootView.findViewById(id);
      if (sortNameCell == null) {
        break missingId;
      }

      id = R.id.dg_sort;
      DocBottomSheetSortGroup sortGroup = rootView.findViewById(id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_sort_tips;
      TextView sortTips = rootView.findViewById(id);
      if (sortTips == null) {
        break missingId;
      }

      // The cast to NestedScrollView fails with ClassCastException if the layout root has another
      // type.
      return new FragmentBottomSheetShareManageBinding((NestedScrollView) rootView, sortCreateAtCell,
          sortNameCell, sortGroup, container, sortTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
