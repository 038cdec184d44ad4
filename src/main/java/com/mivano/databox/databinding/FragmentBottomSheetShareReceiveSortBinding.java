/*
 * Binds the four required children of fragment_bottom_sheet_share_receive_sort under a
 * LinearLayout root. It resolves dc_sort_name, dg_sort and tv_sort_tips as the manage binding
 * does, but uses dc_sort_update_at where that binding uses dc_sort_create_at.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.DocBottomSheetCell;
import com.mivano.databox.widgets.DocBottomSheetSortGroup;

public final class FragmentBottomSheetShareReceiveSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DocBottomSheetCell sortNameCell;

  /**
   * From dc_sort_update_at, which falls between dc_sort_name and dg_sort in lookup order.
   */
  @NonNull
  public final DocBottomSheetCell sortUpdateAtCell;

  @NonNull
  public final DocBottomSheetSortGroup sortGroup;

  @NonNull
  public final TextView sortTips;

  private FragmentBottomSheetShareReceiveSortBinding(@NonNull LinearLayout rootView,
      @NonNull DocBottomSheetCell sortNameCell, @NonNull DocBottomSheetCell sortUpdateAtCell,
      @NonNull DocBottomSheetSortGroup sortGroup, @NonNull TextView sortTips) {
    this.rootView = rootView;
    this.sortNameCell = sortNameCell;
    this.sortUpdateAtCell = sortUpdateAtCell;
    this.sortGroup = sortGroup;
    this.sortTips = sortTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveSortBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Reusing the manage layout's ID names causes no clash, because findViewById searches only
      // rootView and its descendants.
      id = R.id.dc_sort_name;
      DocBottomSheetCell sortNameCell = rootView.findViewById(id);
      if (sortNameCell == null) {
        break missingId;
      }

      id = R.id.dc_sort_update_at;
      DocBottomSheetCell sortUpdateAtCell = rootView.findViewById(id);
      if (sortUpdateAtCell == null) {
        break missingId;
      }

      id = R.id.dg_sort;
      DocBottomSheetSortGroup sortGroup = rootView.findViewById(id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.tv_sort_tips;
      TextView sortTips = rootView.findViewById(id);
      if (sortTips == null) {
        break missingId;
      }

      // Unlike the manage binding, this layout's root must be a LinearLayout for the cast to
      // succeed.
      return new FragmentBottomSheetShareReceiveSortBinding((LinearLayout) rootView, sortNameCell,
          sortUpdateAtCell, sortGroup, sortTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
