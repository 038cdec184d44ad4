/*
 * Binds the activity_file_picker layout: a ConstraintLayout root, a DtIconFontTextView back
 * control, a RelativeLayout, a RecyclerViewFilePicker, a plain RecyclerView, a SwipeRefreshLayout,
 * three TextViews and an included empty-view layout. inflate creates the views and passes the root
 * to bind, which performs nine id lookups. bind wraps the included empty view in its own
 * DocumentListEmptyViewBinding and reuses the root itself as clFileBrowserFilePicker. Each method
 * checks the static surgeon hook first and returns the hook's result when it supports the method's
 * key.
 */
package com.mivano.databox.uikit.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;
import com.mivano.databox.uikit.filepicker.widget.RecyclerViewFilePicker;

public final class ActivityFilePickerBinding implements ViewBinding {
  /**
   * Copied to a local in each method; the normal body runs only when InstrumentAPI.support rejects
   * the method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView btnGoBackFilePicker;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout clFileBrowserFilePicker;

  /**
   * Holds the nested binding built from the view found under empty_view, not that raw View.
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

  /**
   * bind passes the same ConstraintLayout both as rootView and as clFileBrowserFilePicker; nothing
   * is checked here.
   */
  public ActivityFilePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView btnGoBackFilePicker,
      @NonNull ConstraintLayout clFileBrowserFilePicker,
      @NonNull DocumentListEmptyViewBinding emptyView, @NonNull RelativeLayout llToolBarFilePicker,
      @NonNull RecyclerViewFilePicker rvListFilePicker, @NonNull RecyclerView rvNavFilePicker,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvConfirmFilePicker,
      @NonNull TextView tvSelectedAllFilePicker, @NonNull TextView tvToolbarTitleFilePicker) {
    this.rootView = rootView;
    this.btnGoBackFilePicker = btnGoBackFilePicker;
    this.clFileBrowserFilePicker = clFileBrowserFilePicker;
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
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, its result is returned, cast to ConstraintLayout, instead
    // of rootView.
    if (InstrumentAPI.support(surgeon, "-417547739")) {
      return (ConstraintLayout)surgeon.surgeon$dispatch("-417547739", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2058691515")) {
      return (ActivityFilePickerBinding)surgeon.surgeon$dispatch("-2058691515", new Object[]{inflater});
    }

    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1257173290")) {
      return (ActivityFilePickerBinding)surgeon.surgeon$dispatch("1257173290", new Object[]{inflater,parent,attachToParent});
    }

    // false keeps inflate's return value as the layout's own root, which bind must receive;
    // attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.activity_file_picker, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePickerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1267263631")) {
      return (ActivityFilePickerBinding)surgeon.surgeon$dispatch("-1267263631", new Object[]{rootView});
    }

    // Any missing child view leaves the block with its id still in "id".
    int id;
    // If btn_go_back_file_picker and empty_view resolve but ll_tool_bar_file_picker does not, id
    // equals R.id.ll_tool_bar_file_picker at the break and the message names it; by then
    // DocumentListEmptyViewBinding.bind has already been called.
    missingId: {
      id = R.id.btn_go_back_file_picker;
      DtIconFontTextView btnGoBackFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBackFilePicker == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException at this step, after only the back-control lookup.
      ConstraintLayout clFileBrowserFilePicker = (ConstraintLayout) rootView;

      id = R.id.empty_view;
      // Fetched as a plain View because the nested binding does its own typing; a null here
      // reports empty_view before the nested bind is attempted.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception raised by the nested bind appears ahead
      // of any check on the later views.
      DocumentListEmptyViewBinding binding_emptyView = DocumentListEmptyViewBinding.bind(emptyView);

      id = R.id.ll_tool_bar_file_picker;
      RelativeLayout llToolBarFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (llToolBarFilePicker == null) {
        break missingId;
      }

      id = R.id.rv_list_file_picker;
      // Typed as the module's RecyclerViewFilePicker, so a plain RecyclerView under this id fails
      // the generic cast with ClassCastException.
      RecyclerViewFilePicker rvListFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (rvListFilePicker == null) {
        break missingId;
      }

      id = R.id.rv_nav_file_picker;
      RecyclerView rvNavFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (rvNavFilePicker == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm_file_picker;
      TextView tvConfirmFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_selected_all_file_picker;
      TextView tvSelectedAllFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAllFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title_file_picker;
      TextView tvToolbarTitleFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitleFilePicker == null) {
        break missingId;
      }

      // The root is cast a second time here and fills both the rootView and
      // clFileBrowserFilePicker slots.
      return new ActivityFilePickerBinding((ConstraintLayout) rootView, btnGoBackFilePicker,
          clFileBrowserFilePicker, binding_emptyView, llToolBarFilePicker, rvListFilePicker,
          rvNavFilePicker, swipeRefreshLayout, tvConfirmFilePicker, tvSelectedAllFilePicker,
          tvToolbarTitleFilePicker);
    }
    // Reached only through a break; getResourceName turns the integer left in id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
