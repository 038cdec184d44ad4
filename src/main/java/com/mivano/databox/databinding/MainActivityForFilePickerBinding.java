/*
 * Binds the main_activity_for_file_picker layout, a ConstraintLayout holding a DtIconFontTextView,
 * a RelativeLayout, a RecyclerViewFilePicker, a RecyclerView, a SwipeRefreshLayout, three
 * TextViews and an included empty-state layout. inflate builds the tree and calls bind. bind
 * searches each child id in a fixed order and wraps the included layout in its own
 * DocumentListEmptyViewBinding. It throws a NullPointerException naming the first id missing. The
 * root is exposed twice, through getRoot and through contentLayout.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.filepicker.widget.RecyclerViewFilePicker;

public final class MainActivityForFilePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView btnGoBackFilePicker;

  /**
   * Same object as rootView. bind assigns the root itself here instead of searching for a child,
   * so both references point to one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding object rather than a View. It is built by DocumentListEmptyViewBinding.bind
   * over the view found under R.id.empty_view, and the included layout's views are reached through
   * its members.
   */
  @NonNull
  public final DocumentListEmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout llToolBarFilePicker;

  @NonNull
  public final RecyclerViewFilePicker rvListFilePicker;

  @NonNull
  public final RecyclerView rvNavFilePicker;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvConfirmFilePicker;

  @NonNull
  public final TextView tvSelectedAllFilePicker;

  @NonNull
  public final TextView tvToolbarTitleFilePicker;

  private MainActivityForFilePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView btnGoBackFilePicker, @NonNull ConstraintLayout contentLayout,
      @NonNull DocumentListEmptyViewBinding emptyView, @NonNull RelativeLayout llToolBarFilePicker,
      @NonNull RecyclerViewFilePicker rvListFilePicker, @NonNull RecyclerView rvNavFilePicker,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvConfirmFilePicker,
      @NonNull TextView tvSelectedAllFilePicker, @NonNull TextView tvToolbarTitleFilePicker) {
    this.rootView = rootView;
    this.btnGoBackFilePicker = btnGoBackFilePicker;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.llToolBarFilePicker = llToolBarFilePicker;
    this.rvListFilePicker = rvListFilePicker;
    this.rvNavFilePicker = rvNavFilePicker;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvConfirmFilePicker = tvConfirmFilePicker;
    this.tvSelectedAllFilePicker = tvSelectedAllFilePicker;
    this.tvToolbarTitleFilePicker = tvToolbarTitleFilePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityForFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityForFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params. Attaching happens through addView,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_for_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityForFilePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go_back_file_picker;
      DtIconFontTextView btnGoBackFilePicker = rootView.findViewById(id);
      if (btnGoBackFilePicker == null) {
        break missingId;
      }

      // This cast runs before any further lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException here, even if later ids would have been found. No id is searched for
      // contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_view;
      // Only the existence of this view is checked at this step. Its contents are handled by the
      // nested binding on the next step.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises surfaces ahead
      // of a missing view later in this list, such as ll_tool_bar_file_picker.
      DocumentListEmptyViewBinding emptyView_binding = DocumentListEmptyViewBinding.bind(emptyView);

      id = R.id.ll_tool_bar_file_picker;
      RelativeLayout llToolBarFilePicker = rootView.findViewById(id);
      if (llToolBarFilePicker == null) {
        break missingId;
      }

      id = R.id.rv_list_file_picker;
      RecyclerViewFilePicker rvListFilePicker = rootView.findViewById(id);
      if (rvListFilePicker == null) {
        break missingId;
      }

      id = R.id.rv_nav_file_picker;
      RecyclerView rvNavFilePicker = rootView.findViewById(id);
      if (rvNavFilePicker == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm_file_picker;
      TextView tvConfirmFilePicker = rootView.findViewById(id);
      if (tvConfirmFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_selected_all_file_picker;
      TextView tvSelectedAllFilePicker = rootView.findViewById(id);
      if (tvSelectedAllFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title_file_picker;
      TextView tvToolbarTitleFilePicker = rootView.findViewById(id);
      if (tvToolbarTitleFilePicker == null) {
        break missingId;
      }

      // All lookups above returned non-null, so every field passed here satisfies its @NonNull
      // annotation. The root cast repeats the one made for contentLayout.
      return new MainActivityForFilePickerBinding((ConstraintLayout) rootView, btnGoBackFilePicker,
          contentLayout, emptyView_binding, llToolBarFilePicker, rvListFilePicker, rvNavFilePicker,
          swipeRefreshLayout, tvConfirmFilePicker, tvSelectedAllFilePicker, tvToolbarTitleFilePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
