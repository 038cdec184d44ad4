/*
 * Holds typed references to the layout_bottom_contacts_merge_preview_more_actions_menu layout,
 * whose root is a NestedScrollView holding two DocBottomSheetCell views, a DocBottomSheetSortGroup
 * and an action text. inflate inflates without attaching through the inflater, adds the root to
 * the parent only when asked, and hands it to bind. bind looks up the four children in order,
 * stops at the first one absent with an exception naming its resource, and casts the root only
 * once all four are found.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;
import com.mivano.databox.uikit.widgets.DocBottomSheetCell;
import com.mivano.databox.uikit.widgets.DocBottomSheetSortGroup;

public final class LayoutBottomContactsMergePreviewMoreActionsMenuBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DocBottomSheetCell dcCloudOnly;

  @NonNull
  public final DocBottomSheetCell dcSyncToLocal;

  @NonNull
  public final DocBottomSheetSortGroup dgSelect;

  @NonNull
  public final TextView tvAction;

  public LayoutBottomContactsMergePreviewMoreActionsMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull DocBottomSheetCell dcCloudOnly, @NonNull DocBottomSheetCell dcSyncToLocal,
      @NonNull DocBottomSheetSortGroup dgSelect, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.dcCloudOnly = dcCloudOnly;
    this.dcSyncToLocal = dcSyncToLocal;
    this.dgSelect = dgSelect;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomContactsMergePreviewMoreActionsMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent the inflater has nothing to build layout params from; when attachToParent
   * is true the parent must be non-null, because addView is called on it below.
   */
  @NonNull
  public static LayoutBottomContactsMergePreviewMoreActionsMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_contacts_merge_preview_more_actions_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomContactsMergePreviewMoreActionsMenuBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      // The two cells are looked up first and the sort group after them; if several views are
      // absent, only the first in this order is reported.
      id = R.id.dcCloudOnly;
      DocBottomSheetCell dcCloudOnly = ViewBindings.findChildViewById(rootView, id);
      if (dcCloudOnly == null) {
        break missingId;
      }

      id = R.id.dcSyncToLocal;
      DocBottomSheetCell dcSyncToLocal = ViewBindings.findChildViewById(rootView, id);
      if (dcSyncToLocal == null) {
        break missingId;
      }

      id = R.id.dgSelect;
      DocBottomSheetSortGroup dgSelect = ViewBindings.findChildViewById(rootView, id);
      if (dgSelect == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a NestedScrollView but has all four children
      // fails here with a ClassCastException rather than the missing-view exception.
      return new LayoutBottomContactsMergePreviewMoreActionsMenuBinding((NestedScrollView) rootView,
          dcCloudOnly, dcSyncToLocal, dgSelect, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
