/*
 * Binds the layout_sort_view layout under a LinearLayout root: four DocBottomSheetCell entries, a
 * DocBottomSheetSortGroup, three divider views and a tips TextView. inflate creates the tree and
 * passes it to bind. bind looks up each of the nine children in a fixed order and builds the
 * object only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id not found. All view fields are public and final, so callers can configure the views
 * directly but cannot replace them.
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

public final class LayoutSortViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout. Callers add this view, not any child, when
   * placing the layout into a container.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * The three dividers are typed as plain View, so whatever view class the layout uses under these
   * ids can be assigned without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tvSortTips;

  private LayoutSortViewBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static LayoutSortViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to produce layout params for the root. Adding to it
    // is done explicitly, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting. If both dc_sort_name and tv_sort_tips are absent,
      // the exception names dc_sort_name, because the search stops at the first miss.
      id = R.id.dc_sort_create_at;
      DocBottomSheetCell dcSortCreateAt = rootView.findViewById(id);
      if (dcSortCreateAt == null) {
        break missingId;
      }

      id = R.id.dc_sort_file_size;
      DocBottomSheetCell dcSortFileSize = rootView.findViewById(id);
      if (dcSortFileSize == null) {
        break missingId;
      }

      id = R.id.dc_sort_name;
      DocBottomSheetCell dcSortName = rootView.findViewById(id);
      if (dcSortName == null) {
        break missingId;
      }

      id = R.id.dc_sort_update_at;
      DocBottomSheetCell dcSortUpdateAt = rootView.findViewById(id);
      if (dcSortUpdateAt == null) {
        break missingId;
      }

      id = R.id.dg_sort;
      DocBottomSheetSortGroup dgSort = rootView.findViewById(id);
      if (dgSort == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.tv_sort_tips;
      TextView tvSortTips = rootView.findViewById(id);
      if (tvSortTips == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even when all nine children were found.
      return new LayoutSortViewBinding((LinearLayout) rootView, dcSortCreateAt, dcSortFileSize,
          dcSortName, dcSortUpdateAt, dgSort, divider1, divider2, divider3, tvSortTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
